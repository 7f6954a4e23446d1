// Stand-in for the Sina Weibo SDK 4.x: no Weibo client or service here. Sign-in reports a failure
// and a share returns "failed" to the sharing activity, so the app's own fallbacks run.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }
}
