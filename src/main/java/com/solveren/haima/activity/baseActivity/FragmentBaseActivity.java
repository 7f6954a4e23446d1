/*
 * Base for fragment-hosting activities: it dismisses the FloatWindow singleton whenever the
 * activity stops. It also offers the same permission helper as the other base activities, logging
 * a full grant and showing toasts for partial grants and denials.
 */
package com.solveren.haima.activity.baseActivity;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.FloatWindow;

import java.util.List;

public abstract class FragmentBaseActivity extends FragmentActivity {
    @Override
    protected void onStop() {
        super.onStop();
        // Runs after the framework's stop handling each time the activity leaves view, including
        // when another activity covers it.
        FloatWindow.getInstance().dismiss();
    }

    /**
     * 动态权限管理
     *
     * @param mActivity  上下文
     * @param permission 所需权限
     */
    public void requestPermission(Activity mActivity, String permission) {
        // A permanent denial also opens the app's permission settings page for the denied
        // permissions.
        XXPermissions.with(mActivity)
                .permission(permission)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            LogUtils.i("获取权限成功");
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mActivity, denied);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }
}
