/*
 * Changes the login password. uid, token and phone are read from the first cached BuyerLoginCache
 * row once, in the constructor, so a request always uses the values cached when the presenter was
 * created. pwd sends them with the code and both passwords, then turns each known RESULT into a
 * toast. Only "TRUE" closes the screen.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.Model.ResetPwdModel;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.contract.ResetPwdContract;
import com.solveren.haima.util.ToastUtil;

import java.util.List;

import org.litepal.LitePal;

public class ResetPwdPresenter implements ResetPwdContract.Presenter {
    private ResetPwdModel mModel;
    private Activity mActivity;
    private String IMEI;
    private String AndroidId;
    private String uid, token, pNo;

    public ResetPwdPresenter(ResetPwdModel mModel, Activity mActivity) {
        this.mModel = mModel;
        this.mActivity = mActivity;
        IMEI = GetInterfaceData.getIMEI(mActivity);
        AndroidId = GetInterfaceData.getAndroidId(mActivity);
        // Needs at least one cached row, or get(0) throws.
        List<BuyerLoginCache> caches = LitePal.findAll(BuyerLoginCache.class);
        uid = caches.get(0).getUID();
        token = caches.get(0).getToken();
        pNo = caches.get(0).getPhone();
    }

    @Override
    public void pwd(String code, String oldLoginpwd, String newLoginpwd) {
        mModel.pwd(uid, pNo, code, oldLoginpwd, newLoginpwd, token, IMEI, AndroidId, new ResetPwdContract.Model.LogNextCb() {
            @Override
            public void onSuccess(LcPersonalInfo lcPersonalInfobean) {
                if (lcPersonalInfobean.getRETCODE() == 200) {
                    // An unknown RESULT shows nothing, and a RETCODE other than 200 shows the
                    // server's message.
                    switch (lcPersonalInfobean.getDATA().getRESULT()) {
                        case "WRONGPNO":
                            ToastUtil.showToast("非本用户手机号码");
                            break;
                        case "INVALID":
                            ToastUtil.showToast("验证码错误");
                            break;
                        case "TRUE":
                            ToastUtil.showToast("修改成功！");
                            // Result 2 is the same code PersonalInfoPresenter.onActivity treats as
                            // "close this screen too".
                            mActivity.setResult(2);
                            mActivity.finish();
                            break;
                        case "FALSE":
                            ToastUtil.showToast("修改失败");
                            break;
                    }
                } else ToastUtil.showToast(lcPersonalInfobean.getMSG());
            }

            @Override
            public void onFail(String data) {
                ToastUtil.showToast(data);
            }
        });
    }

}
