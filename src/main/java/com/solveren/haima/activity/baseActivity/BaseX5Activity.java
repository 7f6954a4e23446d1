/*
 * Hosts a web page inside a frame with a title bar, an optional custom bar, loading indicators and
 * a state panel. onCreate installs the frame, finds its views and runs initView and initData. A
 * subclass then calls setWebView to expose a JavaScript object, attach the page clients and load a
 * URL. The clients share the isError flag: a page start sets it, and a main-frame error or an
 * error-like title clears it. At full progress the loaders are hidden and the page, an error panel
 * or a no-network panel is shown.
 */
package com.solveren.haima.activity.baseActivity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.solveren.haima.R;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 父类共通主要功能:
 * 1. 内容的加载状态统一管理
 * 2. TitleBar的点击事件统一管理
 * 3. 一些相同功能的统一抽取
 */

public abstract class BaseX5Activity extends BaseActivity {

    /**
     * Root view 包裹了整个界面
     */
    LinearLayout mRootBaseView;

    /**
     * 内容加载状态View
     */
    View mStateLayout;

    /**
     * 标题栏
     */
    View mTitle;
    /**
     * Placeholder found in the frame; setCustomBar replaces this reference with the bar it
     * inflates.
     */
    View base_custom;
    ImageView tvLeft;
    TextView tvMiddle;
    /**
     * ivRight is the extra title button wired to mMoreInterface; tvRight is wired to
     * mRightInterface.
     */
    ImageView ivRight;
    ImageView tvRight;

    /**
     * 加载状态栏
     */
    ImageView iv_loading;
    /**
     * progress_bar tracks page progress below 100 and pb_loading is shown by a retry click; both
     * are hidden when progress reaches 100.
     */
    ProgressBar progress_bar;
    ImageView iv_msg;
    TextView tv_msg;
    TextView tv_btn;
    ProgressBar pb_loading;

    //    webView
    X5WebView mX5Wb;

    /**
     * The listeners are read at click time, so they may be registered after initTitleBar.
     */
    public RightInterface mRightInterface;
    public MoreInterface mMoreInterface;
    public CustomInterface mCustomInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉Activity上面的标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Installs the frame through super; the window feature request above must come before it.
        super.setContentView(R.layout.activity_base_x5);

        // 使用PushAgent单例对象的onAppStart()方法统计应用启动数据
        PushAgent.getInstance(UIUtils.getContext()).onAppStart();

        UIUtils.getWindow(BaseX5Activity.this.getWindow());
        UIUtils.FlyMeSetStatusBarLightMode(getWindow(), false);
        UIUtils.MIUISetStatusBarLightMode(getWindow(), false);

        // 开启硬件加速
        UIUtils.initHardwareAccelerate(BaseX5Activity.this);

        // Views must be found before the hooks run, because subclasses set up the title bar and
        // web page in initView or initData using these fields.
        initBaseView();

        initView();
        initData();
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
        // Skipped if the frame has no web view. CookieManager is a shared instance, so all cookies
        // are removed, not only this page's, and createInstance runs first so that the sync call
        // has a manager. The client is detached and JavaScript turned off before destroy, and
        // clearCache(true) also removes disk files.
        if (mX5Wb != null) {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            mX5Wb.setWebViewClient(null);
            mX5Wb.getSettings().setJavaScriptEnabled(false);
            mX5Wb.clearCache(true);
            mX5Wb.destroy();
        }
        super.onDestroy();
    }

    private void initBaseView() {
        mRootBaseView = findViewById(R.id.activity_base_root);
        iv_loading = findViewById(R.id.iv_loading);
        progress_bar = findViewById(R.id.progress_bar);
        mTitle = findViewById(R.id.activity_base_title_bar);
        base_custom = findViewById(R.id.base_custom);
        tvLeft = findViewById(R.id.title_bart_tv_left);
        tvMiddle = findViewById(R.id.title_bart_tv_middle);
        ivRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.title_bart_tv_right);
        mStateLayout = findViewById(R.id.activity_base_state_layout);
        iv_msg = findViewById(R.id.iv_msg);
        tv_msg = findViewById(R.id.tv_msg);
        tv_btn = findViewById(R.id.tv_btn);
        mX5Wb = findViewById(R.id.x5_wb);
        pb_loading = findViewById(R.id.pb_loading);
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 设置加载页面状态
     */
    public void setLoading(int resId) {
        // Shows an image in the loading slot; progress reaching 100 hides it again.
        iv_loading.setVisibility(View.VISIBLE);
        iv_loading.setBackgroundResource(resId);
    }

    /**
     * url is kept for the retry buttons, and obj is exposed to page scripts under the name
     * android. The clients are attached before loadUrl so the first page's progress and errors are
     * tracked.
     */
    public void setWebView(String url, Object obj) {
        this.url = url;
        mX5Wb.addJavascriptInterface(obj, "android");
        mX5Wb.setWebChromeClient(mWebChromeClient);
        mX5Wb.setWebViewClient(mWebViewClient);
        mX5Wb.loadUrl(url);
    }

    /**
     * Loads a page without updating the saved url, so a later retry reloads the URL last given to
     * setWebView, not this one.
     */
    public void setWebVoid(String url) {
        mX5Wb.loadUrl(url);
    }

    /**
     * With isBar true, the placeholder is shown and a new bar from resId is added over the
     * content, then handed to mCustomInterface, which must be set first. With isBar false, only
     * the currently held view is hidden.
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
     * Read each time a page load ends in NORMAL to decide whether the title bar shows; true by
     * default.
     */
    private boolean isTitle = true;

    public void isBar(boolean isTitle) {
        this.isTitle = isTitle;
    }

    /**
     * Works like the other base activity's title setup, with a third button. Hidden buttons become
     * INVISIBLE and keep their space. The left button finishes the activity, and the right and
     * extra buttons call their listeners at click time. A title hidden here shows again when a
     * load reaches NORMAL unless isBar(false) was called.
     */
    public void initTitleBar(boolean isBar, boolean isLeft, boolean isRight, boolean has_service_btn) {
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
            if (!has_service_btn) {
                ivRight.setVisibility(View.INVISIBLE);
            } else {
                ivRight.setOnClickListener(v -> mMoreInterface.more());
            }
        } else {
            mTitle.setVisibility(View.GONE);
        }
    }

    public void setLeftView(int resId) {
        tvLeft.setBackgroundResource(resId);
    }

    public void setMoreView(int resId) {
        ivRight.setBackgroundResource(resId);
    }

    public void setRightView(int resId) {
        tvRight.setBackgroundResource(resId);
    }

    /**
     * colorId goes directly to setTextColor, so it must be a color value, not a resource id.
     */
    public void setTitleView(int resId, String title, int colorId) {
        mTitle.setBackgroundResource(resId);
        tvMiddle.setText(title);
        tvMiddle.setTextColor(colorId);
    }

    public ImageView getTvRight() {
        return tvRight;
    }

    public X5WebView getX5Wb() {
        return mX5Wb;
    }

    private String url;
    // 标志网页是否有效
    private boolean isServer = true;
    /**
     * True while no failure has been seen for the current page: onPageStarted sets it,
     * onReceivedTitle and onReceivedError clear it, and full progress reads it.
     */
    private boolean isError = true;
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {

        // i is the load progress from 0 to 100. Below 100 the top bar is shown with that value. At
        // 100 every loader is hidden and the panel state is chosen: network present with isError
        // still true shows the page, network present with a flagged failure gives ERROR, and no
        // network gives NONET. Example: a title of 404 Not Found, then progress 100 with network
        // on, gives ERROR.
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // 网页加载进度
            if (i == 100) {
                // 加载完毕,状态栏加载状态消失，再根据网页的加载情况确定要显示哪一个页面
                if (iv_loading.getVisibility() == View.VISIBLE)
                    iv_loading.setVisibility(View.GONE);
                if (progress_bar.getVisibility() == View.VISIBLE)
                    progress_bar.setVisibility(View.GONE);
                if (pb_loading.getVisibility() == View.VISIBLE)
                    pb_loading.setVisibility(View.GONE);
                if (UIUtils.isNetworkAvailable(BaseX5Activity.this)) {
                    if (isError)
                        changePageState(PageState.NORMAL);
                    else
                        changePageState(PageState.ERROR);
                } else {
                    changePageState(PageState.NONET);
                }
            } else {
                if (progress_bar.getVisibility() == View.GONE)
                    progress_bar.setVisibility(View.VISIBLE);
                progress_bar.setProgress(i);
            }
        }

        // The page title is used to detect error pages; a title containing 404 or the phrase in
        // the code marks the page as failed. s must not be null, since contains is called on it.
        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            if (s.contains("404") || s.contains("网页无法")) {
                isError = false;
            }
        }
    };

    private final WebViewClient mWebViewClient = new WebViewClient() {

        // Each new page start sets the flag again, so a retry that succeeds ends in NORMAL.
        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            isError = true;
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        // Only main-frame failures count; a failing image or script leaves the flag alone.
        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            if (webResourceRequest.isForMainFrame()) {
                isError = false;
            }
        }
    };

    // 更改内容页面的状态
    private void changePageState(PageState state) {

        switch (state) {
            case NORMAL:
                // NORMAL always hides the panel and sets title visibility from isTitle.
                mStateLayout.setVisibility(View.GONE);
                if (isTitle) {
                    mTitle.setVisibility(View.VISIBLE);
                } else {
                    mTitle.setVisibility(View.GONE);
                }
                break;
            case ERROR:
                mStateLayout.setVisibility(View.VISIBLE);
                iv_msg.setBackgroundResource(R.mipmap.empty_network);
                tv_msg.setText(getResources().getString(R.string.empty_network));
                tv_btn.setVisibility(View.VISIBLE);
                // Retry blanks the panel, hides the button without shifting the layout, shows
                // pb_loading and reloads the saved url. The panel stays up until that load reaches
                // 100 and a state is chosen again.
                tv_btn.setOnClickListener(v -> {
                    //用颜色值赋值
                    iv_msg.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_msg.setText("");
                    tv_btn.setVisibility(View.INVISIBLE);
                    pb_loading.setVisibility(View.VISIBLE);
                    mX5Wb.loadUrl(url);
                });
                break;
            case NOSERVER:
                mStateLayout.setVisibility(View.VISIBLE);
                iv_msg.setBackgroundResource(R.mipmap.empty_data);
                tv_msg.setText(getResources().getString(R.string.empty_server));
                tv_btn.setVisibility(View.VISIBLE);
                tv_btn.setOnClickListener(v -> {
                    //用颜色值赋值
                    iv_msg.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_msg.setText("");
                    tv_btn.setVisibility(View.INVISIBLE);
                    pb_loading.setVisibility(View.VISIBLE);
                    mX5Wb.loadUrl(url);
                });
                break;
            case NONET:
                mStateLayout.setVisibility(View.VISIBLE);
                iv_msg.setBackgroundResource(R.mipmap.empty_net);
                tv_msg.setText(getResources().getString(R.string.empty_net));
                tv_btn.setVisibility(View.VISIBLE);
                tv_btn.setOnClickListener(v -> {
                    //用颜色值赋值
                    iv_msg.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_msg.setText("");
                    tv_btn.setVisibility(View.INVISIBLE);
                    pb_loading.setVisibility(View.VISIBLE);
                    mX5Wb.loadUrl(url);
                });
                break;
        }
    }

    public void setRightInterface(RightInterface mRightInterface) {
        this.mRightInterface = mRightInterface;
    }

    public void setMoreInterface(MoreInterface mMoreInterface) {
        this.mMoreInterface = mMoreInterface;
    }

    public void setCustomInterface(CustomInterface customInterface) {
        this.mCustomInterface = customInterface;
    }

    public interface CustomInterface {
        void findID(View view);
    }

    public interface RightInterface {
        void right();
    }

    public interface MoreInterface {
        void more();
    }

    /**
     * Private to this class and separate from BaseNetActivity's enum of the same name.
     */
    private enum PageState {
        NORMAL, ERROR, NONET, NOSERVER
    }

    /**
     * 动态权限管理
     *
     * @param mActivity  上下文
     * @param permission 所需权限
     */
    public void requestPermission(Activity mActivity, String permission) {
        // A full grant is logged, a partial grant or a denial shows a toast, and a permanent
        // denial also opens the app's permission settings for the denied list.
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
