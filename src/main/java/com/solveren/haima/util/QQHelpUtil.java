package com.solveren.haima.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ工具类: QQ login and sharing to QQ and QZone through the QQ Connect SDK. A login hands the
 * user's openid to QQLogin; a failure shows the SDK's message.
 */
public class QQHelpUtil {
    private final Activity mActivity;
    private final Tencent mTencent;
    private final IUiListener mLoginListener = new LoginListener();
    private final IUiListener mShareListener = new ShareListener();
    private QQLogin mLogin;

    public QQHelpUtil(Activity activity) {
        mActivity = activity;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
    }

    public void Login() {
        mTencent.login(mActivity, "all", mLoginListener);
    }

    public void setQQLogin(QQLogin qqLogin) {
        this.mLogin = qqLogin;
    }

    /**
     * The QQ client hands a login result back through the activity's onActivityResult. The
     * listener is read at that time, since callers set it after Login().
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, mLoginListener);
    }

    /**
     * @param toQQ true: QQ friend, false: QZone
     */
    public void shareToQQ(String webUrl, String title, String content, String imageUrl, boolean toQQ) {
        Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, webUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        if (toQQ) {
            mTencent.shareToQQ(mActivity, params, mShareListener);
        } else {
            mTencent.shareToQzone(mActivity, params, mShareListener);
        }
    }

    public void shareResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
    }

    private class LoginListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // A login answers a JSON object that holds the user's openid.
            String openId = ((JSONObject) response).optString("openid");
            if (mLogin != null && !openId.isEmpty()) {
                mLogin.login(openId);
            }
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.showToast(error.errorMessage);
        }

        @Override
        public void onCancel() {
        }
    }

    private static class ShareListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.showToast(error.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast("分享关闭");
        }
    }

    public interface QQLogin {
        /**
         * QQ授权成功信息
         */
        void login(String openId);
    }
}
