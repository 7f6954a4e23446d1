package com.solveren.haima.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.solveren.haima.global.HaimaApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * UI 工具类: application context, sizes, inflation, soft keyboard, status bar and a few time helpers.
 */
public class UIUtils {

    /**
     * Format of getTIME and timeData; callers cut HH:mm:ss out of it with substring(11, 19).
     */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Context getContext() {
        return HaimaApplication.getContext();
    }

    public static int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Inflated without a parent, so the layout's root attributes are dropped.
     */
    public static View inflate(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }

    /**
     * Serialises a response for logging and returns the JSON text.
     */
    public static String getGSonString(Object o) {
        String json = new Gson().toJson(o);
        LogUtils.i(json);
        return json;
    }

    /**
     * Closes a dialog-style activity; its result has already been set by the caller.
     */
    public static void dialogBack(Activity activity) {
        activity.finish();
    }

    /**
     * On a touch outside the focused EditText, hides the soft keyboard.
     */
    public static void hideEditInput(Activity activity, MotionEvent ev) {
        View view = activity.getCurrentFocus();
        if (isShouldHideInput(view, ev)) {
            hideEdit(activity, view);
        }
    }

    public static boolean isShouldHideInput(View view, MotionEvent event) {
        if (!(view instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0], top = location[1];
        return !(event.getX() > left && event.getX() < left + view.getWidth()
                && event.getY() > top && event.getY() < top + view.getHeight());
    }

    public static void hideEdit(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInputFromWindow(Activity activity, EditText editText) {
        hideEdit(activity, editText);
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        showSoftInputFromWindow(editText);
    }

    public static void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Current time as yyyy-MM-dd HH:mm:ss (19 characters).
     */
    public static String getTIME() {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * Parses a getTIME() text back to epoch milliseconds; 0 when it cannot be read.
     */
    public static long timeData(String time) {
        try {
            return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Formats epoch milliseconds given as text as yyyy-MM-dd HH:mm:ss.
     */
    public static String DataToTime(String time) {
        long millis;
        try {
            millis = Long.parseLong(time.trim());
        } catch (NumberFormatException | NullPointerException e) {
            millis = 0;
        }
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date(millis));
    }

    public static String[] convertStrToArray(String str) {
        return str.split(",");
    }

    public static String getVerName(Context context, String prefix) {
        try {
            return prefix + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return prefix;
        }
    }

    /**
     * 状态栏透明化: the content draws under a transparent status bar.
     */
    public static void getWindow(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Flyme light status bar through its window attribute flags; false on other ROMs.
     */
    public static boolean FlyMeSetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * MIUI light status bar through its extra window flags; false on other ROMs.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 开启硬件加速 (needed by the X5 web view).
     */
    public static void initHardwareAccelerate(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
