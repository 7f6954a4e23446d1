// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): a future that is already complete; callbacks run on the main looper.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class Done<T> implements AbortableFuture<T> {
    private final int code;
    private final T value;

    /** code 200 = success with value, anything else = onFailed(code). */
    public Done(int code, T value) {
        this.code = code;
        this.value = value;
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 200) {
                callback.onSuccess(value);
            } else {
                callback.onFailed(code);
            }
        });
    }
}
