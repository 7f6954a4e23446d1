/*
 * Wraps each subclass screen in a shared frame made of a title bar, an optional custom bar, a
 * content container and a load-state panel. onCreate installs the frame layout and looks up its
 * views. A subclass then calls setContentView with its own layout, which is added into the
 * container before view binding and the initView, initData and initListener hooks run, in that
 * order. The title buttons, the state panel's retry button and the custom bar report back through
 * three listener interfaces that callers register with the setters.
 */
package com.solveren.haima.activity.baseActivity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.solveren.haima.R;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 父类共通主要功能:
 * 1. 内容的加载状态统一管理
 * 2. TitleBar的点击事件统一管理
 * 3. 一些相同功能的统一抽取
 */

public abstract class BaseNetActivity extends BaseActivity {

    /**
     * Root view 包裹了整个界面
     */
    LinearLayout mRootBaseView;

    /**
     * 内容加载状态View
     */
    View mStateLayout;

    /**
     * 内容容器与标题栏
     */
    CoordinatorLayout cl_root;
    /**
     * Title bar row; initTitleBar and setTitleView rely on initBaseView having found it during
     * onCreate.
     */
    View mTitle;
    /**
     * Placeholder found in the frame; setCustomBar later replaces this reference with the bar it
     * inflates.
     */
    View base_custom;
    ImageView tvLeft;
    TextView tvMiddle;
    ImageView tvRight;

    ImageView iv_msg;
    /**
     * Parts of the state panel: an image, a message and a retry button that only ERROR and NONET
     * show.
     */
    TextView tv_msg, tv_btn;

    /**
     * The listeners are read when a button is clicked, not when it is wired, so they may be
     * registered after initTitleBar or changePageState.
     */
    public RightInterface mRightInterface;
    public ReloadInterface reloadInterface;
    public CustomInterface mCustomInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉Activity上面的标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The window feature request above must come before any content is set. Calling super
        // skips this class's override, which expects the frame to exist already and would run the
        // subclass hooks too early.
        super.setContentView(R.layout.activity_base);

        // 使用PushAgent单例对象的onAppStart()方法统计应用启动数据
        PushAgent.getInstance(UIUtils.getContext()).onAppStart();

        UIUtils.getWindow(BaseNetActivity.this.getWindow());
        UIUtils.FlyMeSetStatusBarLightMode(getWindow(), false);
        UIUtils.MIUISetStatusBarLightMode(getWindow(), false);

        // Must follow the frame layout so findViewById can see the frame's views; the subclass's
        // later setContentView needs the cl_root found here.
        initBaseView();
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

    private void initBaseView() {
        mRootBaseView = findViewById(R.id.activity_base_root);
        cl_root = findViewById(R.id.cl_root);
        mTitle = findViewById(R.id.activity_base_title_bar);
        base_custom = findViewById(R.id.base_custom);
        tvLeft = findViewById(R.id.title_bart_tv_left);
        tvMiddle = findViewById(R.id.title_bart_tv_middle);
        tvRight = findViewById(R.id.title_bart_tv_right);
        mStateLayout = findViewById(R.id.activity_base_state_layout);
        iv_msg = findViewById(R.id.iv_msg);
        tv_msg = findViewById(R.id.tv_msg);
        tv_btn = findViewById(R.id.tv_btn);
    }

    /**
     * 由子类填充正文内容的布局ID
     */

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the params built below are the ones that apply, filling
        // the container in both directions.
        View contentView = getLayoutInflater().inflate(layoutResID, null);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // cl_root is null only if the frame lacks that view; the content is then dropped but
        // binding and the hooks still run.
        if (cl_root != null) {
            cl_root.addView(contentView, mParams);
        }
        // Binding comes after the content is added so that views from the subclass layout can be
        // found.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * With isBar true, the placeholder is made visible, then a new bar inflated from resId is
     * added over the activity content at full width and its own height. mCustomInterface then gets
     * the bar's root to look up children, so it must be set first. With isBar false, only the view
     * currently held in base_custom is hidden.
     */
    public void setCustomBar(boolean isBar, int resId) {
        if (isBar) {
            base_custom.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            base_custom = getLayoutInflater().inflate(resId, null);
            addContentView(base_custom, mParams);
            mCustomInterface.findID(base_custom);
        } else {
            base_custom.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden buttons become INVISIBLE, so they keep their space and the middle title stays in
     * place. The left button finishes the activity; the right button calls mRightInterface.
     * Nothing here makes a button visible again, so a later call with true leaves a hidden button
     * hidden.
     */
    public void initTitleBar(boolean isBar, boolean isLeft, boolean isRight) {
        if (isBar) {
            mTitle.setVisibility(View.VISIBLE);
            if (!isLeft) {
                tvLeft.setVisibility(View.INVISIBLE);
            } else {
                tvLeft.setOnClickListener(v -> finish());
            }
            if (!isRight) {
                tvRight.setVisibility(View.INVISIBLE);
            } else {
                tvRight.setOnClickListener(v -> mRightInterface.right());
            }
        } else {
            mTitle.setVisibility(View.GONE);
        }
    }

    public void setLeftView(int resId) {
        tvLeft.setBackgroundResource(resId);
    }

    public void setRightView(int resId) {
        tvRight.setBackgroundResource(resId);
    }

    /**
     * colorId goes directly to setTextColor, so it must be a color value, not a resource id. resId
     * sets the background of the whole bar.
     */
    public void setTitleView(int resId, String title, int colorId) {
        mTitle.setBackgroundResource(resId);
        tvMiddle.setText(title);
        tvMiddle.setTextColor(colorId);
    }

    public ImageView getTvRight() {
        return tvRight;
    }

    // 更改内容页面的状态
    public void changePageState(PageState state) {

        // Each non-NORMAL state only acts while the state layout is GONE, except EMPTY, which
        // also replaces a shown ERROR or NONET state (the only states with a visible button).
        switch (state) {
            // Example: after ERROR shows the panel, a NONET call finds it VISIBLE and changes
            // nothing, so the network message stays until NORMAL hides the panel. An EMPTY call
            // instead swaps in the empty-content message and hides the button.
            case NORMAL:
                if (mStateLayout.getVisibility() == View.VISIBLE)
                    mStateLayout.setVisibility(View.GONE);
                break;
            case ERROR:
                if (mStateLayout.getVisibility() == View.GONE) {
                    LogUtils.i("123");
                    mStateLayout.setVisibility(View.VISIBLE);
                    iv_msg.setBackgroundResource(R.mipmap.empty_network);
                    tv_msg.setText(getResources().getString(R.string.empty_network));
                    tv_btn.setVisibility(View.VISIBLE);
                    // The reload listener receives the state so it can tell which panel the retry
                    // came from; reloadInterface must be set before the button is clicked.
                    tv_btn.setOnClickListener(v -> reloadInterface.reloadClickListener(PageState.ERROR));
                }
                break;
            case EMPTY:
                if (mStateLayout.getVisibility() == View.GONE || tv_btn.getVisibility() == View.VISIBLE) {
                    mStateLayout.setVisibility(View.VISIBLE);
                    iv_msg.setBackgroundResource(R.mipmap.empty_content);
                    tv_msg.setText(getResources().getString(R.string.empty_content));
                    tv_btn.setVisibility(View.GONE);
                }
                break;
            case NONET:
                if (mStateLayout.getVisibility() == View.GONE) {
                    mStateLayout.setVisibility(View.VISIBLE);
                    iv_msg.setBackgroundResource(R.mipmap.empty_content);
                    tv_msg.setText(getResources().getString(R.string.empty_net));
                    tv_btn.setVisibility(View.VISIBLE);
                    tv_btn.setOnClickListener(v -> reloadInterface.reloadClickListener(PageState.NONET));
                }
                break;
        }
    }

    public void setReloadInterface(ReloadInterface mReloadInterface) {
        this.reloadInterface = mReloadInterface;
    }

    public void setRightInterface(RightInterface mRightInterface) {
        this.mRightInterface = mRightInterface;
    }

    public void setCustomInterface(CustomInterface customInterface) {
        this.mCustomInterface = customInterface;
    }

    public interface CustomInterface {
        void findID(View root);
    }

    public interface RightInterface {
        void right();
    }

    public interface ReloadInterface {
        void reloadClickListener(PageState ps);
    }

    /**
     * NORMAL hides the state panel. The other three fill it with an image and a message, and ERROR
     * and NONET also add a retry button.
     */
    public enum PageState {
        NORMAL, EMPTY, ERROR, NONET
    }

    /**
     * 动态权限管理
     *
     * @param mActivity  上下文
     * @param permission 所需权限
     */
    public void requestPermission(Activity mActivity, String permission) {
        // Requests one permission for the given activity. A full grant only writes a log line; a
        // partial grant shows a toast. A denial shows a toast and, when it is reported as
        // permanent, opens the app's permission settings for the denied list.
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
