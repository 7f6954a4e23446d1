// Stand-in for the Aliyun number-auth SDK (gatewayauth): the answer to PhoneNumberAuthHelper.getLoginToken.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String token);

    void onTokenFailed(String reason);
}
