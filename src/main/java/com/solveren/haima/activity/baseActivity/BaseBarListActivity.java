/*
 * Base for screens made of a QMUI top bar above a pull-to-refresh RecyclerView. onCreate inflates
 * the fixed layout, looks up the three views, makes the status bar translucent in light mode, and
 * then calls the subclass hooks initView, initData and initListener in that order. The hooks can
 * therefore already use the getters and styling helpers. setCustomTopBar hands an inflated layout
 * to a CustomInterface that must be set beforehand.
 */
package com.solveren.haima.activity.baseActivity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.solveren.haima.R;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.umeng.message.PushAgent;

import java.util.List;

public abstract class BaseBarListActivity extends BaseActivity {

    /**
     * Fixed view ids for buttons added to the top bar; setBackView tags its button with
     * nav_return.
     */
    public static final int nav_return = 0x01000100;
    public static final int right_text = 0x01000101;
    protected abstract void initView();      // 初始化view

    protected abstract void initData();          // 给控件赋值

    protected abstract void initListener();      // 设置监听

    /**
     * These fields are package-private and stay null until onCreate runs, so the helpers and
     * getters below work only from onCreate onwards.
     */
    QMUITopBarLayout mTopBar;
    RecyclerView mRvList;
    SwipeRefreshLayout mSwipeRefresh;
    // 自定义的接口对象
    public CustomInterface mCustomInterface;

    public interface CustomInterface {
        //加载自定义布局ID
        void findID(View view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        setContentView(R.layout.topbar_recyclerview_home);

        mTopBar = (QMUITopBarLayout) findViewById(R.id.top_bar);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);

        PushAgent.getInstance(UIUtils.getContext()).onAppStart();

        QMUIStatusBarHelper.translucent(this);          // 状态栏透明
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initView();
        initData();
        initListener();
    }

    public void setBackView(int icon) {
        mTopBar.addLeftImageButton(icon, nav_return)
                .setOnClickListener(view -> finish());
    }

    /**
     * 设置topbar的背景以及标题的颜色。
     *
     * @param r
     */
    public void setTitleAndBackground(int r, String title, int rTextColor) {
        mTopBar.setBackgroundResource(r);
        mTopBar.setTitle(title).setTextColor(rTextColor);
    }

    /**
     * 设置标题
     *
     * @param title     标题文字
     * @param sp        标题文字大小(单位sp)
     * @param typeface  标题文字样式
     */
    public void setTitleStyle(String title ,int sp,Typeface typeface) {

        mTopBar.setTitle(title).setTextSize(UIUtils.dp2px(sp));
        mTopBar.setTitle(title).setTypeface(typeface);
    }
    /**
     * 设置mSwipeRefresh的刷新样式
     * @param r
     */
    public void setSwipeRefresh(int r) {
        mSwipeRefresh.setColorSchemeResources(r);
    }
     public void setCustomTopBar(int id){

         // -1 is MATCH_PARENT for both width and height, so the custom view fills the top bar.
         LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
         View view = UIUtils.inflate(id);
         mTopBar.addView(view, layoutParams);
         // mCustomInterface must be set through setCustomInterface before this call. Otherwise
         // this line throws a NullPointerException after the view has already been added.
         mCustomInterface.findID(view);
     }

    public QMUITopBarLayout getTopBar(){
        return mTopBar;
    }
    public RecyclerView getRecyclerView(){
        return mRvList;
    }
    public SwipeRefreshLayout getSwipeRefresh(){
        return mSwipeRefresh;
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

    //为自定义接口对象赋值，外部界面调用
    public void setCustomInterface(CustomInterface customInterface) {
        this.mCustomInterface = customInterface;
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
                        // isAll is false when only some of the requested permissions were granted,
                        // and that case shows a toast instead of logging.
                        if (isAll) {
                            LogUtils.i("获取权限成功");
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent denial, which is the only case that opens the
                        // system permission settings for the denied list.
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
}
