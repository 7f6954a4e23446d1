/*
 * Cancels a signed-in buyer's account in two steps: send sends a verification code, and logout
 * then submits the phone number with the code. Both requests carry the IMEI and Android id
 * captured once in the constructor, and logout also uses the uid and token from the first buyer
 * cache row. When the server confirms, the TRUE branch wipes the local login state, both LitePal
 * caches and the NIM session. It then returns result code 2 and closes the screen. The loading
 * dialog is only shown around logout.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.DataInfo.PhoneLoginInfo;
import com.solveren.haima.HttpBean.LoginStateInfo;
import com.solveren.haima.HttpBean.StateInfo;
import com.solveren.haima.Model.AuthenticationModel;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.R;
import com.solveren.haima.contract.AuthenticationContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.LoadingDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.List;

import org.litepal.LitePal;

public class AuthenticationPresenter implements AuthenticationContract.Presenter {
    private AuthenticationContract.View mView;//  注入View实现类
    private AuthenticationModel mModel; //  注入Model实现类
    private Activity mActivity;    //  获取上下文环境
    private LoadingDialog mDialog;
    private String IMEI;
    private String AndroidId;
    private String uid;
    private String token;

    public AuthenticationPresenter(AuthenticationContract.View view, AuthenticationModel model, Activity activity) {
        this.mView = view;
        this.mModel = model;
        this.mActivity = activity;
        // Device identifiers are read once and reused for every request this presenter makes.
        IMEI = GetInterfaceData.getIMEI(mActivity);
        AndroidId = GetInterfaceData.getAndroidId(mActivity);
        // get(0) throws if no buyer is cached, so this screen needs a signed-in buyer.
        final List<BuyerLoginCache> caches = LitePal.findAll(BuyerLoginCache.class);
        uid = caches.get(0).getUID();
        token = caches.get(0).getToken();
        mDialog = new LoadingDialog(mActivity, R.style.dialog_custom,
                mActivity.getResources().getString(R.string.logout_msg));
    }

    @Override
    public void send(String phone, String gType, String cTime) {
        mModel.send(phone, gType, cTime, IMEI, AndroidId, new AuthenticationContract.Model.LogSend() {
            @Override
            public void onSendSuccess(PhoneLoginInfo phoneLoginInfo) {
                // This API family reports success as RETCODE 200, not the 900 used by the address
                // presenters. The view only learns that the code was sent on 200.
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
    public void logout(String phnone, String dCode, String cCode) {
        mDialog.show();
        mModel.logout(uid, phnone, dCode, cCode, token, IMEI, AndroidId, new AuthenticationContract.Model.LogNextCb() {
            @Override
            public void onSuccess(LcPersonalInfo lcPersonalInfo) {
                mDialog.dismiss();
                // RETCODE 200 only means the request was handled; the outcome of the cancellation
                // is carried in RESULT.
                if (lcPersonalInfo.getRETCODE() == 200) {
                    // "TRUE" runs the local sign-out. RESULT values not listed here do nothing,
                    // and a null RESULT throws NullPointerException in the string switch.
                    switch (lcPersonalInfo.getDATA().getRESULT()) {
                        case "TRUE": {
                            // The login flag and the device-token flag are both set to false in
                            // preferences.
                            PreferenceUtil.setLogin(UIUtils.getContext(), "buy_login", false); //  买家主动退出登录
                            PreferenceUtil.setDeviceToken(UIUtils.getContext(), "deviceToken", false);
                            // The count checks skip deleteAll when a table is already empty. Both
                            // the buyer cache and the seller shop cache are cleared.
                            if (LitePal.count(BuyerLoginCache.class) > 0) {
                                LitePal.deleteAll(BuyerLoginCache.class);
                            }
                            if (LitePal.count(SellerShopCache.class) > 0) {
                                LitePal.deleteAll(SellerShopCache.class);
                            }
                            // These static flags are set to the values shown here: login true,
                            // shop true, isLogin false, and update pending.
                            LoginStateInfo.setLogin(true);
                            LoginStateInfo.setIsShop(true);
                            LoginStateInfo.setIsLogin(false);
                            StateInfo.setIsUpDate(true);
                            NIMClient.getService(AuthService.class).logout();  //  退出网易云信
                            // Result code 2 is what the launching activity receives when this
                            // screen finishes after a cancellation.
                            mActivity.setResult(2);
                            mActivity.finish();
                        }
                        break;
                        case "FALSE":
                            ToastUtil.showToast("注销失败");
                            break;
                        case "INVALID": {
                            ToastUtil.showToast("验证码错误");
                        }
                        break;
                        case "NOTACTIVE": {
                            ToastUtil.showToast("需要先绑定手机才能注销");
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
