package com.solveren.haima.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具类. Callable from any thread (the JavaScript bridges call it off the main thread):
 * the toast is always shown from the main looper. A null text shows as an empty toast.
 */
public class ToastUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        HANDLER.post(() -> Toast.makeText(UIUtils.getContext(), text == null ? "" : text, duration).show());
    }
}
