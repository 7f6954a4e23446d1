package com.solveren.haima.util;

import android.util.Log;

/**
 * 日志工具类. A null message is logged as "null" (Log.i itself rejects null).
 */
public class LogUtils {
    private static final String TAG = "haima";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
