/*
 * Base screen for layout-driven pages: onCreate drops the title bar, locks portrait, inflates the
 * subclass layout from getLayoutRes, reports the app start to the push agent, then calls initData
 * followed by initListener. A static helper recolours the status bar and lets the first content
 * child draw beneath it. A shared runtime-permission helper reports its outcome with a log or a
 * toast and sends permanently denied permissions to the system settings screen.
 */
package com.solveren.haima.activity.baseActivity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.umeng.message.PushAgent;

import java.util.List;

public abstract class NormalActivity extends BaseActivity {

  protected abstract void initData();

  protected abstract void initListener();

  /**
   * Layout resource inflated in onCreate; initData and initListener run only after it is set, so
   * they can look up its views.
   */
  public abstract int getLayoutRes();
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before content is added, so this has to stay ahead of
    // setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(getLayoutRes());
    PushAgent.getInstance(UIUtils.getContext()).onAppStart();
    initData();
    initListener();
  }

  /**
   * Makes the status bar opaque in the given colour: the translucent flag is cleared and the
   * window is told to paint the bar background itself.
   */
  public static void setStatusBarColor(Activity activity, int statusColor){
    Window window = activity.getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(statusColor);
    ViewGroup mContentView = (ViewGroup)window.findViewById(Window.ID_ANDROID_CONTENT);
    // Passing 0 clears every system UI visibility flag, including any light-status-bar setting
    // made earlier.
    window.getDecorView().setSystemUiVisibility(0);
    View mChildView = mContentView .getChildAt(0);
    // A content frame without children is left alone; otherwise the first child stops reserving
    // inset padding and insets are reapplied.
    if (mChildView != null) {
      ViewCompat.setFitsSystemWindows(mChildView, false);
      ViewCompat.requestApplyInsets(mChildView);
    }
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
   * Requests one permission for the given activity; granted, partial and denied results each end
   * in a log entry or a toast.
   */
  public void requestPermission(final Activity mActivity, String permisson) {

    XXPermissions.with(mActivity)
            .permission(permisson)
            .request(new OnPermission() {

              @Override
              public void hasPermission(List<String> granted, boolean all) {
                if (all) {
                  LogUtils.i("获取权限成功");
                }else {
                  ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                }
              }

              @Override
              public void noPermission(List<String> denied, boolean never) {
                // When the denial is permanent the dialog cannot be shown again, so the user is
                // taken to the app's permission settings for the denied list.
                if (never) {
                  ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                  // 如果是被永久拒绝就跳转到应用权限系统设置页面
                  XXPermissions.startPermissionActivity(mActivity, denied);
                } else {
                  ToastUtil.showToast("获取权限失败");
                }
              }
            });
  }

}
