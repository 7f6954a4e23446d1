/*
 * Sends nickname and signature changes through the model, with the device IDs read at
 * construction. On a "TRUE" result it writes the new value into every cached BuyerLoginCache row,
 * raises the global login and update flags, and finishes the activity. Other known results show a
 * specific toast. Every callback path calls the view's onUpState, so the view can restore its
 * state whether the request succeeded or failed.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.HttpBean.LoginStateInfo;
import com.solveren.haima.HttpBean.StateInfo;
import com.solveren.haima.Model.ResetNameSignModel;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.contract.ResetNameSignContract;
import com.solveren.haima.util.ToastUtil;

public class ResetNameSignPresenter implements ResetNameSignContract.Presenter {
    private ResetNameSignContract.View mView;
    private ResetNameSignModel mModel;
    private Activity mActivity;
    private String IMEI;
    private String AndroidId;

    public ResetNameSignPresenter(ResetNameSignContract.View mView, ResetNameSignModel mModel, Activity mActivity) {
        this.mView = mView;
        this.mModel = mModel;
        this.mActivity = mActivity;
        IMEI = GetInterfaceData.getIMEI(mActivity);
        AndroidId = GetInterfaceData.getAndroidId(mActivity);
    }

    @Override
    public void reset(int uid, final String newUName, String token) {
        mModel.reset(uid, newUName, token, IMEI, AndroidId, new ResetNameSignContract.Model.LogCb() {
            @Override
            public void onSuccess(LcPersonalInfo info) {
                if (info.getRETCODE() == 200) {
                    // A RESULT outside the listed cases changes nothing and shows no toast.
                    // onUpState still runs afterwards.
                    switch (info.getDATA().getRESULT()) {
                        case "TRUE":
                            BuyerLoginCache cache = new BuyerLoginCache();
                            cache.setUName(newUName);
                            // Only the name field is set, so updateAll changes just that column in
                            // every row. This lets PersonalInfoPresenter.upView show the new name.
                            cache.updateAll();
                            LoginStateInfo.setLogin(true);
                            LoginStateInfo.setIsShop(true);
                            // The update flag is set, presumably so other screens can notice the
                            // change and reload.
                            StateInfo.setIsUpDate(true);
                            // onUpState below still runs after finish, because finish does not
                            // stop this method.
                            mActivity.finish();
                            break;
                        case "FALSE":
                            ToastUtil.showToast("修改失败");
                            break;
                        case "OCCUPY":
                            ToastUtil.showToast("该昵称已被占用");
                            break;
                        case "SENSITIVE":
                            ToastUtil.showToast("该昵称包含敏感词汇");
                            break;
                    }
                } else ToastUtil.showToast(info.getMSG());
                mView.onUpState();
            }

            @Override
            public void onFail(String data) {
                ToastUtil.showToast(data);
                mView.onUpState();
            }
        });
    }

    @Override
    public void resetSign(int uid, final String name, String token) {
        mModel.resetSign(uid, name, token, IMEI, AndroidId, new ResetNameSignContract.Model.LogCb() {
            @Override
            public void onSuccess(LcPersonalInfo info) {
                // Here onUpState runs before the result is handled, unlike reset, where it runs
                // after.
                mView.onUpState();
                if (info.getRETCODE() == 200) {
                    switch (info.getDATA().getRESULT()) {
                        case "TRUE":
                            BuyerLoginCache cache = new BuyerLoginCache();
                            cache.setSign(name);
                            cache.updateAll();
                            LoginStateInfo.setLogin(true);
                            LoginStateInfo.setIsShop(true);
                            StateInfo.setIsUpDate(true);
                            mActivity.finish();
                            break;
                        case "FALSE":
                            ToastUtil.showToast("修改失败");
                            break;
                        // The signature path has no "OCCUPY" case. Such a result would fall
                        // through silently.
                        case "SENSITIVE":
                            ToastUtil.showToast("该签名包含敏感词汇");
                            break;
                    }
                } else ToastUtil.showToast(info.getMSG());
            }

            @Override
            public void onFail(String data) {
                mView.onUpState();
                ToastUtil.showToast(data);

            }
        });
    }
}
