/*
 * Base FragmentActivity that inflates the layout named by getLayoutRes, binds ButterKnife views
 * and starts the push agent. It makes the status bar translucent, passes false to the FlyMe and
 * MIUI status-bar light-mode helpers, and then runs initData followed by initListener. It also
 * offers a runtime-permission helper and swallows any touch-down that arrives within 1000 ms of
 * the last accepted one.
 */
package com.solveren.haima.activity.baseActivity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 所有继承FragmentActivity 的基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    protected abstract void initData();          // 给控件赋值

    protected abstract void initListener();      // 设置监听

    public abstract int getLayoutRes();//布局id

    //申明点击的时间
    private long lastClickTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // ButterKnife.bind needs the content view in place, so it must run after setContentView.
        // initData and initListener come last so the bound fields are already set when they run.
        setContentView(getLayoutRes());
        ButterKnife.bind(this);

        PushAgent.getInstance(UIUtils.getContext()).onAppStart();

        //状态栏透明化
        UIUtils.getWindow(getWindow());
        // 修改状态栏文字颜色，视情况使用
        UIUtils.FlyMeSetStatusBarLightMode(getWindow(), false);
        UIUtils.MIUISetStatusBarLightMode(getWindow(), false);

        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * 申请运行时权限
     */
    public void requestPermission(Activity activity, String permission) {
        XXPermissions.with(activity)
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
                            XXPermissions.startPermissionActivity(activity, denied);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });

    }
    /**
     * Only ACTION_DOWN is filtered. A swallowed down returns true without being dispatched, so the
     * view hierarchy never sees that gesture start.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //防止重复点击，可以避免多次启动Activity 特别快
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isFastDoubleClick()) {
                    return true;
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Same rule as in BaseActivity but with a one-second window. After a press accepted at 5000
     * ms, presses up to 6000 ms are dropped, and one at 6001 ms is accepted and becomes the new
     * reference.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
