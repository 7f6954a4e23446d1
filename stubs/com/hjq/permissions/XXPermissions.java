// Stand-in for XXPermissions (old API): real runtime-permission checks and requests. The system
// request runs from a small invisible fragment, so the result comes back without the activity
// having to forward onRequestPermissionsResult.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission callback) {
        String[] all = permissions.toArray(new String[0]);
        if (hasPermission(activity, all) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deliver(activity, all, callback, false);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray("permissions", all);
        fragment.setArguments(args);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's page in the system settings, where the user can grant the permissions. */
    public static void startPermissionActivity(Activity activity, List<String> denied) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Reports the current state of the permissions to the callback. A denial counts as permanent
     * only after the system answered a request (answered) and would no longer ask.
     */
    static void deliver(Activity activity, String[] permissions, OnPermission callback, boolean answered) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            (hasPermission(activity, p) ? granted : denied).add(p);
        }
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        boolean quick = false;
        for (String p : denied) {
            quick |= answered && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        callback.noPermission(denied, quick);
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, false);
        }
    }

    /** Asks the system for the permissions once it is attached, then removes itself. */
    public static final class PermissionFragment extends Fragment {
        OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(getArguments().getStringArray("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            OnPermission cb = callback;
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (activity != null && cb != null) {
                // An empty answer means the system dropped the request (another one was running).
                deliver(activity, getArguments().getStringArray("permissions"), cb, permissions.length > 0);
            }
        }
    }
}
