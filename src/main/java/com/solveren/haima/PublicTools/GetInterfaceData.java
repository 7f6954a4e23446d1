package com.solveren.haima.PublicTools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device data sent with requests (IMEI, Android id, phone model). Never throws: a value that
 * cannot be read comes back as "".
 */
public class GetInterfaceData {

    /**
     * The IMEI; "" without READ_PHONE_STATE, and always "" on Android 10 and later, where apps
     * may no longer read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The device model.
     */
    public static String getPhoneName() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
