/*
 * Drives the seller sign-in screen: send asks the model for a verification code, while next (code
 * login) and pwdLogin (password login) show a loading dialog and, on code 900, replace the cached
 * seller record and open SellerHomeActivity. That SellerShopCache row is what other presenters
 * read as row 0 for their token and store id, so a successful login writes it before the home
 * screen starts. The current activity is finished after the switch, so it is removed from the back
 * stack.
 */
package com.solveren.haima.Presenter;

import org.litepal.LitePal;
import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.ValidateCodeInfo;
import com.solveren.haima.Model.BusinessModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.seller.sellerManager.SellerHomeActivity;
import com.solveren.haima.contract.BusinessContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.LoadingDialog;

public class BusinessPresenter implements BusinessContract.Presenter {

    private final BusinessContract.View mView;
    private final BusinessModel mModel;
    private final Activity mActivity;
    /**
     * Shared by both login paths; send shows no dialog.
     */
    private final LoadingDialog mDialog;
    private Intent mIntent;

    public BusinessPresenter(BusinessContract.View mView, BusinessModel mModel, Activity mActivity) {
        this.mView = mView;
        this.mModel = mModel;
        this.mActivity = mActivity;
        mDialog = new LoadingDialog(mActivity, R.style.dialog_custom, "正在登录中...");
    }

    @Override
    public void send(String phone, String key) {
        // Only code 900 reaches mView.SendSuccess; any other code, or a failure, shows the message
        // and leaves the view unchanged.
        mModel.send(phone, key, new BusinessContract.Model.LogSend() {
            @Override
            public void onSendSuccess(GetCodeInfo codeInfo) {
                if (codeInfo.getCode() == 900) {
                    mView.SendSuccess();
                } else {
                    ToastUtil.showToast(codeInfo.getMsg());
                }
            }

            @Override
            public void onSendFail(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void next(String phone, String code, String country) {
        // Each callback dismisses the dialog first, so it does not stay up after any reply.
        mDialog.show();
        mModel.next(phone, code, country, new BusinessContract.Model.LogSeller() {
            @Override
            public void onSuccess(ValidateCodeInfo info) {
                mDialog.dismiss();
                // 900 caches the login and opens the home screen, 901 means the account is not
                // registered and gets a long toast with a fixed text, and any other code shows the
                // server message.
                switch (info.getCode()) {
                    case 900:
                        // Fields are copied one by one from the response data; the country arrives
                        // through getCountry and is stored through setCoutry.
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
                        // The row is saved before startActivity, so it is in place before the home
                        // screen starts.
                        mIntent = new Intent(mActivity, SellerHomeActivity.class);
                        mActivity.startActivity(mIntent);
                        mActivity.finish();
                        break;
                    case 901:
                        ToastUtil.showLongToast("未注册账号，请先点击下方红色按钮完成注册！");
                        break;
                    default:
                        ToastUtil.showToast(info.getMsg());
                        break;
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
    public void pwdLogin(String phone, String pwd, String country, String type) {
        mDialog.show();
        mModel.pwdLogin(phone, pwd, country, type, new BusinessContract.Model.LogSeller() {
            @Override
            public void onSuccess(ValidateCodeInfo info) {
                mDialog.dismiss();
                // Same handling as next for 900, but without a separate 901 case: that code and
                // every other one fall through to the server message.
                if (info.getCode() == 900) {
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
                    mIntent = new Intent(mActivity, SellerHomeActivity.class);
                    mActivity.startActivity(mIntent);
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

}
