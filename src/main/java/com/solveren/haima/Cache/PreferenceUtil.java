/*
 * Wraps Android SharedPreferences in pairs of static read and write helpers, one pair per setting.
 * Each constant names a separate preferences file, not a key. The caller supplies the key, and
 * every call opens that file in private mode before it reads or writes. Reads return the caller's
 * default when the key is absent. Writes go through apply, so the in-memory value changes at once
 * while the disk write runs in the background.
 */
package com.solveren.haima.Cache;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    //登录的type
    public static final String LOGIN_TYPE = "buy_login";
    // 是否设置了交易密码
    public static final String HAS_TRADE_PSW = "hasTradePsw";
    //出价的货币单位
    public static final String CASH_CURRENCY = "cash_currency";
    //清算
    public static final String CASH_SETTLEMENT = "cash_settlement";
    //首页的热词
    public static final String HOT_WORDS = "hot_words";
    //注册设备是否成功
    public static final String DEVICE_TOKEN = "deviceToken";
    //设备Id
    public static final String DEVICE = "device_Token";
    /**
     * Backs getServiceAgree and setServiceAgree with a boolean file of its own.
     */
    public static final String SERVICE_AGREE="service_agree";

    /**
     * Returns defValue only when the key is absent; if the key holds a value that is not a
     * boolean, getBoolean throws ClassCastException.
     */
    public static boolean getLogin(Context context, String key, boolean defValue) {
        SharedPreferences setPreferences = context.getSharedPreferences(LOGIN_TYPE, Context.MODE_PRIVATE);
        return setPreferences.getBoolean(key, defValue);
    }

    /**
     * apply updates the in-memory map before it returns and then writes to disk asynchronously, so
     * a later get in the same process sees the new value immediately.
     */
    public static void setLogin(Context context, String key, boolean values) {
        SharedPreferences setPreferences = context.getSharedPreferences(LOGIN_TYPE, Context.MODE_PRIVATE);
        setPreferences.edit().putBoolean(key, values).apply();
    }

    public static boolean getTradePsw(Context context, String key, boolean defValue) {
        SharedPreferences setPreferences = context.getSharedPreferences(HAS_TRADE_PSW, Context.MODE_PRIVATE);
        return setPreferences.getBoolean(key, defValue);
    }

    public static void setTradePsw(Context context, String key, boolean values) {
        SharedPreferences setPreferences = context.getSharedPreferences(HAS_TRADE_PSW, Context.MODE_PRIVATE);
        setPreferences.edit().putBoolean(key, values).apply();
    }

    /**
     * getString hands back defValue unchanged when the key is missing, so passing a null default
     * can yield null.
     */
    public static String getCashCurrency(Context context, String key, String defValue) {
        SharedPreferences setPreferences = context.getSharedPreferences(CASH_CURRENCY, Context.MODE_PRIVATE);
        return setPreferences.getString(key, defValue);
    }

    public static void setCashCurrency(Context context, String key, String values) {
        SharedPreferences setPreferences = context.getSharedPreferences(CASH_CURRENCY, Context.MODE_PRIVATE);
        setPreferences.edit().putString(key, values).apply();
    }

    public static String getCashSettlement(Context context, String key, String defValue) {
        SharedPreferences setPreferences = context.getSharedPreferences(CASH_SETTLEMENT, Context.MODE_PRIVATE);
        return setPreferences.getString(key, defValue);
    }

    public static void setCashSettlement(Context context, String key, String values) {
        SharedPreferences setPreferences = context.getSharedPreferences(CASH_SETTLEMENT, Context.MODE_PRIVATE);
        setPreferences.edit().putString(key, values).apply();
    }

    public static String getHotWords(Context context, String key, String defValue) {
        SharedPreferences setPreferences = context.getSharedPreferences(HOT_WORDS, Context.MODE_PRIVATE);
        return setPreferences.getString(key, defValue);
    }

    public static void setHotWords(Context context, String key, String values) {
        SharedPreferences setPreferences = context.getSharedPreferences(HOT_WORDS, Context.MODE_PRIVATE);
        setPreferences.edit().putString(key, values).apply();
    }

    /**
     * Stores a boolean flag, not a token string; the device string is kept in the DEVICE file.
     */
    public static boolean getDeviceToken(Context context, String key, boolean defValue) {
        SharedPreferences setPreferences = context.getSharedPreferences(DEVICE_TOKEN, Context.MODE_PRIVATE);
        return setPreferences.getBoolean(key, defValue);
    }

    public static void setDeviceToken(Context context, String key, boolean values) {
        SharedPreferences setPreferences = context.getSharedPreferences(DEVICE_TOKEN, Context.MODE_PRIVATE);
        setPreferences.edit().putBoolean(key, values).apply();
    }

    public static String getDevice(Context context, String key, String defValue) {
        SharedPreferences setPreferences = context.getSharedPreferences(DEVICE, Context.MODE_PRIVATE);
        return setPreferences.getString(key, defValue);
    }

    public static void setDevice(Context context, String key, String values) {
        SharedPreferences setPreferences = context.getSharedPreferences(DEVICE, Context.MODE_PRIVATE);
        setPreferences.edit().putString(key, values).apply();
    }

    public static boolean getServiceAgree(Context context, String key, boolean defValue){
        SharedPreferences setPreferences = context.getSharedPreferences(SERVICE_AGREE, Context.MODE_PRIVATE);
        return setPreferences.getBoolean(key, defValue);
    }

    public static void setServiceAgree(Context context, String key, boolean values){
        SharedPreferences setPreferences = context.getSharedPreferences(SERVICE_AGREE, Context.MODE_PRIVATE);
        setPreferences.edit().putBoolean(key, values).apply();
    }
}
