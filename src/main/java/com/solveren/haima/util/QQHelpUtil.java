package com.solveren.haima.util;

import android.app.Activity;
import android.content.Intent;

/**
 * QQ工具类. QQ sign-in and sharing are not available in this build: each request only says so,
 * and the user stays on the normal login screens.
 */
public class QQHelpUtil {
    private QQLogin mLogin;

    public QQHelpUtil(Activity activity) {
    }

    public void Login() {
        ToastUtil.showToast("暂不支持QQ登录");
    }

    public void setQQLogin(QQLogin qqLogin) {
        this.mLogin = qqLogin;
    }

    /**
     * A login result would arrive here; the listener is read at that time, since callers set it
     * after Login(). No QQ client answers in this build.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * @param toQQ true: QQ friend, false: QZone
     */
    public void shareToQQ(String webUrl, String title, String content, String imageUrl, boolean toQQ) {
        ToastUtil.showToast(toQQ ? "暂不支持分享到QQ" : "暂不支持分享到QQ空间");
    }

    public void shareResult(int requestCode, int resultCode, Intent data) {
    }

    public interface QQLogin {
        /**
         * QQ授权成功信息
         */
        void login(String openId);
    }
}
