// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): entry point; every service is the one process-wide Hub.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NIMClient {
    private NIMClient() {
    }

    /** Keeps the context; a non-null autoLogin logs in at once. */
    public static void init(Context context, LoginInfo autoLogin) {
        Hub.get().context = context.getApplicationContext();
        if (autoLogin != null) {
            Hub.get().login(autoLogin);
        }
    }

    public static StatusCode getStatus() {
        return Hub.get().status;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (!clazz.isInstance(Hub.get())) {
            throw new IllegalArgumentException("no service " + clazz.getName());
        }
        return (T) Hub.get();
    }
}
