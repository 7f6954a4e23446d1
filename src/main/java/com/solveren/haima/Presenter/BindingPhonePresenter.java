/*
 * Binds a phone number to the signed-in buyer account: send asks for a verification code, and next
 * submits the number and code. Device identifiers and the first buyer cache row's uid and token
 * are captured in the constructor, so a buyer must be cached. When the server returns TRUE, the
 * phone number and both codes are written into the local buyer cache. Depending on type, the
 * screen then either opens account registration or closes.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.DataInfo.PhoneLoginInfo;
import com.solveren.haima.Model.BindingPhoneModel;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.R;
import com.solveren.haima.activity.seller.sellerLogin.register.AccountBaseActivity;
import com.solveren.haima.contract.BindingPhoneContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.List;

import org.litepal.LitePal;

public class BindingPhonePresenter implements BindingPhoneContract.Presenter {
    private final BindingPhoneContract.View mView;  //  注入View实现类
    private final BindingPhoneModel mModel; //  注入Model实现类
    private final Activity mActivity;    //  获取上下文环境
    private final String uid;
    private final String token;
    private final String IMEI;
    private final String AndroidId;
    private final LoadingDialog mDialog;

    public BindingPhonePresenter(BindingPhoneContract.View view, BindingPhoneModel model, Activity activity) {
        this.mView = view;
        this.mModel = model;
        this.mActivity = activity;
        IMEI = GetInterfaceData.getIMEI(mActivity);
        AndroidId = GetInterfaceData.getAndroidId(mActivity);
        mDialog = new LoadingDialog(mActivity, R.style.dialog_custom, "正在提交中...");
        // get(0) throws when the buyer cache is empty.
        List<BuyerLoginCache> caches = LitePal.findAll(BuyerLoginCache.class);
        uid = caches.get(0).getUID();
        token = caches.get(0).getToken();
    }

    @Override
    public void send(String phone, String gType, String cTime) {
        mModel.send(phone, gType, cTime, IMEI, AndroidId, new BindingPhoneContract.Model.LogSend() {
            @Override
            public void onSendSuccess(PhoneLoginInfo phoneLoginInfo) {
                // As in the other phone-code flows, 200 means the code was sent.
                if (phoneLoginInfo.getRETCODE() == 200) {
                    mView.SendSuccess();
                } else {
                    ToastUtil.showToast(phoneLoginInfo.getMSG());
                }
            }

            @Override
            public void onSendFail(String string) {
                ToastUtil.showToast(string);
            }
        });
    }

    @Override
    public void next(String type, String pNo, String dCode, String cCode, String gDevice, String cName) {
        mDialog.show();
        // type, cCode and cName are not sent; they are used only locally once the server accepts
        // the binding.
        mModel.next(uid, token, pNo, dCode, gDevice, IMEI, AndroidId, new BindingPhoneContract.Model.LogNextCb() {
            @Override
            public void onSuccess(LcPersonalInfo lcPersonalInfo) {
                mDialog.dismiss();
                if (lcPersonalInfo.getRETCODE() == 200) {
                    // RESULT values not listed below do nothing, and a null RESULT throws in the
                    // string switch.
                    switch (lcPersonalInfo.getDATA().getRESULT()) {
                        case "TRUE": {
                            // A fresh instance with only these four setters called: updateAll with
                            // no conditions writes these fields into every stored buyer row
                            // instead of inserting a new row.
                            BuyerLoginCache cache = new BuyerLoginCache();
                            cache.setPhone(pNo);
                            cache.setdCode(dCode);
                            cache.setcCode(cCode);
                            cache.setcName(cName);
                            cache.updateAll();
                            // The comparison is exact and case-sensitive, and a null type throws
                            // NullPointerException. Any other value counts as a plain binding.
                            if (type.equals("agree")) {
                                Intent intent = new Intent(mActivity, AccountBaseActivity.class);
                                // Request code 1 lets this activity recognise the registration
                                // screen's result.
                                mActivity.startActivityForResult(intent, 1);
                            } else {
                                ToastUtil.showToast("绑定成功！");
                                // On "agree" it stays open to pass the registration's result up.
                                mActivity.finish();
                            }
                        }
                        break;
                        case "FALSE": {
                            ToastUtil.showToast("处理失败");
                        }
                        break;
                        case "INVALID": {
                            ToastUtil.showToast("验证码错误");
                        }
                        break;
                        case "OCCUPY": {
                            ToastUtil.showToast("号码已经被占用");
                        }
                        break;
                        case "ANNUL": {
                            ToastUtil.showToast("号码已注销");
                        }
                        break;
                    }
                } else {
                    ToastUtil.showToast(lcPersonalInfo.getMSG());
                }
            }

            @Override
            public void onFail(String string) {
                mDialog.dismiss();
                ToastUtil.showToast(string);
            }
        });
    }
}
