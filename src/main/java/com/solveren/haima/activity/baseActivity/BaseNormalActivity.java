/*
 * Gives subclasses a plain portrait activity with no title and no frame around their layout.
 * onCreate sets the layout returned by getLayoutRes, binds views, runs push start-up and status
 * bar setup, and then calls initData and initListener. It also carries the same permission request
 * helper as the other base activities.
 */
package com.solveren.haima.activity.baseActivity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 基本Activity
 */

public abstract class BaseNormalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉Activity上面的标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature request must come before setContentView, which is why it sits above
        // the layout call.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutRes());
        // Binding follows setContentView so the subclass's views exist, and initData and
        // initListener below can use the bound fields.
        ButterKnife.bind(this);

        // 使用PushAgent单例对象的onAppStart()方法统计应用启动数据
        PushAgent.getInstance(UIUtils.getContext()).onAppStart();

        UIUtils.getWindow(BaseNormalActivity.this.getWindow());
        UIUtils.FlyMeSetStatusBarLightMode(getWindow(), false);
        UIUtils.MIUISetStatusBarLightMode(getWindow(), false);

        // Runs last in onCreate, after binding and window setup, so the hooks see a fully prepared
        // screen; initData always runs before initListener.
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
     * @return 返回Layout
     */
    public abstract int getLayoutRes();


    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听事件
     */
    protected abstract void initListener();


    /**
     * 动态权限管理
     *
     * @param mActivity  上下文
     * @param permission 所需权限
     */
    public void requestPermission(Activity mActivity, String permission) {
        // Same flow as the other base activities: a full grant is logged, a partial grant or a
        // denial shows a toast, and a permanent denial also opens the permission settings page.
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
