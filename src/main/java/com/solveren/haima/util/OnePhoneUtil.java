package com.solveren.haima.util;

import android.app.Activity;

import com.solveren.haima.DataInfo.SystemLoginInfo;

/**
 * 本机号码一键登录工具类. The carrier one-click login is not available in this build: login() only
 * says so, and the user uses the normal login screens.
 */
public class OnePhoneUtil {
    private OnePhoneLogin mLogin;

    public OnePhoneUtil(Activity activity) {
    }

    public void login() {
        ToastUtil.showToast("暂不支持本机号码一键登录，请使用其他方式登录");
    }

    /**
     * Read when a login result arrives, since callers set it after login().
     */
    public void setOnePhoneLogin(OnePhoneLogin onePhoneLogin) {
        this.mLogin = onePhoneLogin;
    }

    public interface OnePhoneLogin {
        /**
         * 一键登录成功信息
         */
        void login(SystemLoginInfo info);
    }
}
