// Stand-in for the Sina Weibo SDK 4.x: sign-in is not available here, so authorize() reports a
// failure to the listener at once and no result ever comes back through authorizeCallBack.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        listener.onFailure(new WbConnectErrorMessage("-1", "此版本不支持微博登录"));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
