package com.solveren.haima.global;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.NimSdk.api.SessionHelper;
import com.solveren.haima.util.LogUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.litepal.LitePal;

/**
 * The Application: keeps the context for UIUtils.getContext() and starts the local cache, IM
 * and push once per process. The X5 core is not initialised here (its downloader starts at once);
 * the X5 web views then run on the system WebView.
 */
public class HaimaApplication extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        LitePal.initialize(this);

        // Screens log in to IM themselves, so no login is handed over here.
        NIMClient.init(this, null);
        if (isMainProcess()) {
            NimUIKit.init(this);
            // Must run before any SessionHelper.setP2pCustomization call.
            SessionHelper.init();
        }

        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                PreferenceUtil.setDevice(sContext, PreferenceUtil.DEVICE, deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                LogUtils.i("push register failed: " + code + " " + desc);
            }
        });
    }

    private boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    return getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
