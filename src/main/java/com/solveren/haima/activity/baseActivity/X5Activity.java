/*
 * Base screen for pages that show web content in an X5 web view inside a fixed frame layout with a
 * title bar, a progress bar and an overlay for error states. onCreate inflates that frame, binds
 * its views, then calls the subclass's initView and initData, where setWebView is expected to
 * register a script bridge and load the first URL. The web clients flag failed loads while a page
 * loads, and at full progress the page state switches between the web content and a no-network or
 * load-error overlay whose button reloads the stored URL. onDestroy clears all cookies and the
 * cache, then destroys the web view.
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

public abstract class X5Activity extends BaseActivity {

    View mTitle;
    ImageView tvLeft;
    TextView tvMiddle;
    ImageView ivRight;
    ImageView tvRight;
    View mStateLayout;
    X5WebView mX5Wb;
    ProgressBar progress_bar;
    LinearLayout mRootBaseView;
    ImageView iv_msg;
    TextView tv_msg;
    TextView tv_btn;
    ProgressBar pb_loading;

    /**
     * URL last passed to setWebView; each retry button reloads this one, not URLs loaded through
     * setWebVoid.
     */
    private String url;
    /**
     * Set to true when the page looks loaded without error; onPageStarted resets it to true, and a
     * main-frame error or an error-looking title sets it to false.
     */
    private boolean isError = true;

    /**
     * Set by isBar; only applied when changePageState shows the normal page.
     */
    private boolean isTitle = true;
    public RightInterface mRightInterface;
    public MoreInterface mMoreInterface;

    //页面状态
    private enum PageState {
        /**
         * NOSERVER has its own overlay in changePageState, but onProgressChanged only ever picks
         * NORMAL, ERROR or NONET.
         */
        NORMAL, ERROR, NONET, NOSERVER
    }

    /**
     * 加载所有View
     */
    private void initBaseView() {
        // The ids belong to the base_x5 layout, so this must run after onCreate has inflated it.
        mRootBaseView = (LinearLayout) findViewById(R.id.activity_base_root);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        mTitle = findViewById(R.id.activity_base_title_bar);
        tvLeft = (ImageView) findViewById(R.id.title_bart_tv_left);
        tvMiddle = (TextView) findViewById(R.id.title_bart_tv_middle);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvRight = (ImageView) findViewById(R.id.title_bart_tv_right);

        mStateLayout = findViewById(R.id.activity_base_state_layout);
        iv_msg = (ImageView) findViewById(R.id.iv_msg);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_btn = (TextView) findViewById(R.id.tv_btn);
        mX5Wb = (X5WebView) findViewById(R.id.x5_wb);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Calls the superclass version directly so the shared frame layout is inflated; subclasses
        // fill the title and web view through the bound fields.
        super.setContentView(R.layout.base_x5);
        PushAgent.getInstance(UIUtils.getContext()).onAppStart();
        UIUtils.getWindow(getWindow());
        UIUtils.FlyMeSetStatusBarLightMode(getWindow(),false);
        UIUtils.MIUISetStatusBarLightMode(getWindow(),false);

        // 开启硬件加速
        UIUtils.initHardwareAccelerate(this);
        // Order matters: fields are bound first so initView and initData can use the title bar and
        // web view.
        initBaseView();
        initView();
        initData();
    }

    protected abstract void initView();
    protected abstract void initData();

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
        // Clears all stored cookies and the cache and turns off script before destroying the view,
        // so the next web screen starts with no session.
        if (mX5Wb != null) {
            CookieSyncManager.createInstance(this);// 清除cookie
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            mX5Wb.setWebViewClient(null);
            mX5Wb.getSettings().setJavaScriptEnabled(false);
            mX5Wb.clearCache(true);
            mX5Wb.destroy();
        }
        super.onDestroy();
    }

    /**
     * Stores the URL for later retries, exposes js to page scripts as window.android, installs the
     * clients that track progress and errors, then starts the load.
     */
    public void setWebView(String url,Object js){
        this.url = url;
        mX5Wb.addJavascriptInterface(js, "android");
        mX5Wb.setWebChromeClient(mWebChromeClient);
        mX5Wb.setWebViewClient(mWebViewClient);
        mX5Wb.loadUrl(url);
    }

    /**
     * Loads another page without changing the stored retry URL.
     */
    public void setWebVoid(String urll){
        mX5Wb.loadUrl(urll);
    }
    /**
     * Only changes whether the normal state shows the title bar; the bar is not redrawn until the
     * next completed load.
     */
    public void isBar(boolean istitle){
        this.isTitle = istitle;
    }
    /**
     * Shows or hides the whole title bar; when shown, each disabled button is made invisible but
     * keeps its space, and each enabled one gets a click handler.
     */
    public void initTitleBar(boolean istitle,boolean ln,boolean iss,boolean more) {
        if (istitle) {
            mTitle.setVisibility(View.VISIBLE);
            if (!ln) {
                tvLeft.setVisibility(View.INVISIBLE);
            } else {
                tvLeft.setOnClickListener((view) -> {
                    finish();
                });
            }
            if (!iss) {
                tvRight.setVisibility(View.INVISIBLE);
            } else {
                // The handler reads mRightInterface when tapped, so setRightInterface may be
                // called before or after this method.
                tvRight.setOnClickListener((view) -> {
                    mRightInterface.right();
                });
            }
            if (!more) {
                ivRight.setVisibility(View.INVISIBLE);
            } else {
                ivRight.setOnClickListener((view) -> {
                    mMoreInterface.more();
                });
            }
        }else {
            mTitle.setVisibility(View.GONE);
        }
    }

    public void setLeftView(int in) {
        tvLeft.setBackgroundResource(in);
    }

    public void setMoreView(int in) {
        ivRight.setBackgroundResource(in);
    }
    public void setRightView(int in) {
        tvRight.setBackgroundResource(in);
    }

    /**
     * is is a background resource id, st the middle title text and s a colour int, not a resource
     * id.
     */
    public void setTitleView(int is, String st, int s) {
        mTitle.setBackgroundResource(is);
        tvMiddle.setText(st);
        tvMiddle.setTextColor(s);
    }

    public ImageView getTvRight() {
        return tvRight;
    }

    public X5WebView getX5Wb() {
        return mX5Wb;
    }

    public interface RightInterface {
        void right();
    }

    public void setRightInterface(RightInterface mRightInterface) {
        this.mRightInterface = mRightInterface;
    }

    public interface MoreInterface {
        void more();
    }

    public void setMoreInterface(MoreInterface mInterface) {
        this.mMoreInterface = mInterface;
    }
    /**
     * Drives the top progress bar and decides the page state once loading completes.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // At 100 the load is treated as done: both loading indicators are hidden, then the
            // state is chosen from the network and the error flag.
            if (i == 100) {
                if (progress_bar.getVisibility() == View.VISIBLE) {
                    progress_bar.setVisibility(View.GONE);
                }
                if (pb_loading.getVisibility() == View.VISIBLE){
                    pb_loading.setVisibility(View.GONE);
                }
                // With no network the NONET overlay wins even if no error was recorded; with a
                // network, isError true gives the normal page and false gives ERROR.
                if (UIUtils.isNetworkAvailable(X5Activity.this)){
                    if (isError) {
                        changePageState(PageState.NORMAL);
                    } else {
                        changePageState(PageState.ERROR);
                    }
                }else {
                changePageState(PageState.NONET);
                }
            } else {
                // Shown again for each new load below 100, e.g. a progress of 40 makes the bar
                // visible and sets it to 40.
                if (progress_bar.getVisibility() == View.GONE) {
                    progress_bar.setVisibility(View.VISIBLE);
                }
                progress_bar.setProgress(i);
            }
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title containing "404" or the second phrase is treated as an error page even when
            // the load itself reported no error.
            if (title.contains("404") || title.contains("网页无法")) {
                isError = false;
            }
        }
    };
    private WebViewClient mWebViewClient = new WebViewClient() {
        /*在页面开始加载时调用*/
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load starts as a success until an error callback or title says otherwise.
            isError = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed sub-resources such as images are ignored; only the main document marks the
            // page as failed.
            if (request.isForMainFrame()) {
                isError = false;
            }
        }


        /*在页面加载结束时调用*/
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    /**
     * Either hides the overlay and restores the title bar per isTitle, or shows the overlay with a
     * state-specific image and message and a retry button.
     */
    private void changePageState(PageState state) {
        switch (state) {
            case NORMAL:
                mStateLayout.setVisibility(View.GONE);
                if (isTitle){
                    mTitle.setVisibility(View.VISIBLE);
                }else {
                    mTitle.setVisibility(View.GONE);
                }
                break;
            case ERROR:
                mStateLayout.setVisibility(View.VISIBLE);
                iv_msg.setBackgroundResource(R.mipmap.empty_network);
                tv_msg.setText(getResources().getString(R.string.empty_network));
                tv_btn.setVisibility(View.VISIBLE);
                // Retry blanks the message, hides the button, shows the spinner and reloads the
                // stored URL; the next progress of 100 hides the spinner and picks the state
                // again.
                tv_btn.setOnClickListener((view) -> {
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
                tv_btn.setOnClickListener((view) -> {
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
                tv_btn.setOnClickListener((view) -> {
                    iv_msg.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_msg.setText("");
                    tv_btn.setVisibility(View.INVISIBLE);
                    pb_loading.setVisibility(View.VISIBLE);
                    mX5Wb.loadUrl(url);
                });
                break;
        }
    }

    /**
     * Same permission flow as the plain base screen: full grant logs, partial grant and denial
     * toast, and permanent denial opens the settings page.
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
