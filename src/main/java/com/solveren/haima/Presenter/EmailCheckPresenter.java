/*
 * Handles the e-mail step of registration: send asks the model to mail a code, check verifies that
 * code, and Register submits the full form and stores the returned login. Each server reply is
 * judged by its code, and any other code is shown as a toast. The activity's result code tells the
 * caller which way the screen was left.
 */
package com.solveren.haima.Presenter;

import org.litepal.LitePal;
import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.ValidateCodeInfo;
import com.solveren.haima.Model.EmailCheckModel;
import com.solveren.haima.R;
import com.solveren.haima.contract.EmailCheckContract;
import com.solveren.haima.util.PwdRuleUtil;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.LoadingDialog;

public class EmailCheckPresenter implements EmailCheckContract.Presenter {
    private final EmailCheckContract.View mView;
    private final EmailCheckModel mModel;
    private final Activity mActivity;
    private Intent mIntent;
    private final LoadingDialog mDialog;

    public EmailCheckPresenter(EmailCheckContract.View view, EmailCheckModel model, Activity activity) {
        mView = view;
        mModel = model;
        mActivity = activity;
        // The dialog is shown only around Register; send and check run without it.
        mDialog = new LoadingDialog(mActivity, R.style.dialog_custom, "正在注册中...");
    }

    @Override
    public void send(String mail) {
        // Only the address format is checked locally, and a malformed address never reaches the
        // model.
        if (!PwdRuleUtil.isEmail(mail)) {
            ToastUtil.showToast("邮箱不符合规定");
        } else {
            mModel.send(mail, new EmailCheckContract.Model.SendCode() {
                @Override
                public void onSuccess(GetCodeInfo info) {
                    // Only code 900 counts as a sent code here, while check below expects 901.
                    if (info.getCode() == 900) {
                        mView.SendSuccess();
                    } else {
                        ToastUtil.showToast(info.getMsg());
                    }
                }

                @Override
                public void onFail(String msg) {
                    ToastUtil.showToast(msg);
                }
            });
        }
    }

    @Override
    public void check(String code, String mail) {
        // Only an empty code is rejected locally; the mail address is passed on unchecked.
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showToast("验证码不能为空");
        } else {
            mModel.check(code, mail, new EmailCheckContract.Model.EmailCheck() {
                @Override
                public void onSuccess(GetCodeInfo info) {
                    if (info.getCode() == 901) {
                        mView.CheckSuccess();
                    } else {
                        ToastUtil.showToast(info.getMsg());
                    }
                }

                @Override
                public void onFail(String msg) {
                    ToastUtil.showToast(msg);
                }
            });
        }
    }

    @Override
    public void Register(String mail, String pwd, String code, String shop, String name, String account, String address) {
        // Register validates none of its arguments itself. The dialog stays up until either
        // callback dismisses it.
        mDialog.show();
        mModel.register(mail, pwd, code, shop, name, account, address, new EmailCheckContract.Model.Register() {
            @Override
            public void onSuccess(ValidateCodeInfo info) {
                mDialog.dismiss();
                if (info.getCode() == 900) {
                    // Copies each returned login field into a new cache row before it is saved.
                    SellerShopCache cache = new SellerShopCache();
                    cache.setAuditingStats(info.getData().getAuditingStats());
                    cache.setMid(info.getData().getMid());
                    cache.setMname(info.getData().getMname());
                    cache.setToken(info.getData().getToken());
                    cache.setMntac(info.getData().getMntac());
                    cache.setMphone(info.getData().getMphone());
                    cache.setCoutry(info.getData().getCountry());
                    LitePal.deleteAll(SellerShopCache.class); // the login replaces the row every screen reads as row 0
                    cache.save();
                    // Result 2 follows a saved login, while back below finishes with result 3, so
                    // the caller can tell the two exits apart.
                    mActivity.setResult(2);
                    mActivity.finish();
                } else {
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                mDialog.dismiss();
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void back() {
        mActivity.setResult(3);
        mActivity.finish();
    }
}
