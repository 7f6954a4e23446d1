// Stand-in for the Aliyun number-auth SDK (gatewayauth): only what the project's TokenMaskManager$9 needs.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class ExceptionLogger {
    public static void log(Throwable th) {
        Log.e("gatewayauth", "exception", th);
    }
}
