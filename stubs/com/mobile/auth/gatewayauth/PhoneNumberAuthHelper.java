// Stand-in for the Aliyun number-auth SDK (gatewayauth): the one-click login helper that asks the carrier for a
// login token. There is no carrier login here, so every token request is answered through the listener as on a
// phone without one: failed, no token.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        listener.onTokenFailed("本机号码一键登录不可用");
    }
}
