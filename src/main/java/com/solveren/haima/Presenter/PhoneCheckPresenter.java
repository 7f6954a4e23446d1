/*
 * Drives phone verification and merchant registration. getLanguage asks the model for a code and
 * calls the view's Success only when the server answers 900. Register checks the WeChat ID and the
 * code locally, then shows the loading dialog while the model registers. When the server answers
 * 900, it stores the returned shop data and closes with result 1. back closes with result 2, so
 * callers can tell a completed registration from a cancel.
 */
package com.solveren.haima.Presenter;

import org.litepal.LitePal;
import android.app.Activity;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.ValidateCodeInfo;
import com.solveren.haima.Model.PhoneCheckModel;
import com.solveren.haima.R;
import com.solveren.haima.contract.PhoneCheckContract;
import com.solveren.haima.util.PwdRuleUtil;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.LoadingDialog;

public class PhoneCheckPresenter implements PhoneCheckContract.Presenter {
    private final PhoneCheckContract.View mView;
    private final PhoneCheckModel mModel;
    private final Activity mActivity;
    private final LoadingDialog mDialog;

    public PhoneCheckPresenter(PhoneCheckContract.View mView, PhoneCheckModel mModel, Activity activity) {
        this.mView = mView;
        this.mModel = mModel;
        this.mActivity = activity;
        // One dialog instance is created per presenter and reused for every Register call.
        mDialog = new LoadingDialog(mActivity, R.style.dialog_custom, "正在验证中...");

    }

    @Override
    public void getLanguage(String country_code, String phone) {
        mModel.getLanguage(country_code, phone, new PhoneCheckContract.Model.LogLanguage() {
            @Override
            public void onSuccess(GetCodeInfo getCodeInfo) {
                // 900 is the only success code; any other code shows the server's message and
                // leaves the screen as it is.
                if (getCodeInfo.getCode() == 900) {
                    mView.Success();
                } else {
                    ToastUtil.showToast(getCodeInfo.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    public void Register(int type, String code, String phone, String name, String pwd, String wx) {
        // Both format checks run before the dialog appears, so input that fails them never reaches
        // the network and the dialog never shows.
        if (!PwdRuleUtil.isWX(wx)) {
            ToastUtil.showToast("微信号格式不符合要求！");
            return;
        }
        if (!PwdRuleUtil.checkCode(code)) {
            ToastUtil.showToast("验证码不符合要求！");
            return;
        }
        mDialog.show();
        mModel.register(type, code, phone, name, pwd, wx, new PhoneCheckContract.Model.Register() {
            @Override
            public void onSuccess(ValidateCodeInfo validateCodeInfo) {
                // The dialog is dismissed first in both callbacks, so it closes whatever the
                // outcome.
                mDialog.dismiss();
                if (validateCodeInfo.getCode() == 900) {

                    // updateAll sets merchant type 5 on every BuyerLoginCache row. save() then
                    // replaces the SellerShopCache row on each successful registration.
                    BuyerLoginCache buyerLoginCache = new BuyerLoginCache();
                    buyerLoginCache.setUserMerchantType(5);
                    buyerLoginCache.updateAll();

                    SellerShopCache cache = new SellerShopCache();
                    // All shop fields are copied from the response's data object, which is assumed
                    // present whenever the code is 900.
                    cache.setAuditingStats(validateCodeInfo.getData().getAuditingStats());
                    cache.setMid(validateCodeInfo.getData().getMid());
                    cache.setMname(validateCodeInfo.getData().getMname());
                    cache.setToken(validateCodeInfo.getData().getToken());
                    cache.setMntac(validateCodeInfo.getData().getMntac());
                    cache.setMphone(validateCodeInfo.getData().getMphone());
                    cache.setCoutry(validateCodeInfo.getData().getCountry());
                    LitePal.deleteAll(SellerShopCache.class); // the login replaces the row every screen reads as row 0
                    cache.save();
                    // Result 1 tells the caller that registration finished; back uses 2.
                    mActivity.setResult(1);
                    mActivity.finish();
                } else ToastUtil.showToast(validateCodeInfo.getMsg());
            }

            @Override
            public void onFail(String message) {
                mDialog.dismiss();
                ToastUtil.showToast(message);

            }
        });
    }


    @Override
    public void back() {
        mActivity.setResult(2);
        mActivity.finish();

    }
}
