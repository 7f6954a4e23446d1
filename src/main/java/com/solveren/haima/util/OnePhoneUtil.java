package com.solveren.haima.util;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.DataInfo.SystemLoginInfo;
import com.solveren.haima.activity.buyerLogin.LogHomeActivity;

/**
 * 本机号码一键登录工具类. The carrier one-click login is not available in this build: login() says
 * so and opens the normal login screens instead.
 */
public class OnePhoneUtil {
    private final Activity mActivity;
    private OnePhoneLogin mLogin;

    public OnePhoneUtil(Activity activity) {
        mActivity = activity;
    }

    public void login() {
        ToastUtil.showToast("暂不支持本机号码一键登录，请使用其他方式登录");
        mActivity.startActivity(new Intent(mActivity, LogHomeActivity.class));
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
