/*
 * Runs the search screen in three states kept in state: 1 shows search history and hot-word tags,
 * 2 shows live suggestions for the typed text, and 3 hides the native panel so the embedded web
 * page shows results. Typing drives the suggestion list through the presenter. Submitting a term,
 * whether by Enter, a tag or a suggestion, goes through upJson, which records it in history, hands
 * the query JSON to the page through the JsSupport bridge and asks the page to refresh. The
 * presenter answers through the success, getHistory and getHotList callbacks, which refill the
 * lists the adapters were built on. The web clients track load failure in isError and pick the
 * state overlay once loading reaches 100.
 */
package com.solveren.haima.activity.searchManage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SearchHistoryCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.DataInfo.SearchListInfo;
import com.solveren.haima.H5BaseBean.HomeFragmentBean;
import com.solveren.haima.H5Bean.classList.ClassListBean;
import com.solveren.haima.Model.SearchHomeModel;
import com.solveren.haima.Presenter.SearchHomePresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.activity.commodityDetails.CommodityDetailsActivity;
import com.solveren.haima.adapter.SearchAdapter.SearchHomeAdapter;
import com.solveren.haima.contract.SearchHomeContract;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.X5WebView;
import com.solveren.haima.view.dialog.OutDialog;
import com.solveren.haima.view.flowlayout.adapter.HotListAdapter;
import com.solveren.haima.view.flowlayout.adapter.MyTabAdapter;
import com.solveren.haima.view.flowlayout.view.AutoWrapTabView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SearchHomeActivity extends BaseNormalActivity implements SearchHomeContract.View {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_close)
    ImageView mIvSearchClose;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.awt_history)
    AutoWrapTabView mAwtHistory;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.awt_hot)
    AutoWrapTabView mAwtHot;
    @BindView(R.id.sl_tags)
    ScrollView mSlTags;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ll_home)
    LinearLayout mLlHome;
    @BindView(R.id.x5_wb)
    X5WebView mX5Wb;
    @BindView(R.id.activity_base_state_layout)
    View mStateBg;
    @BindView(R.id.cl_x5)
    CoordinatorLayout mClX5;
    /**
     * These lists are created once in initData and shared with their adapters, so callbacks clear
     * and refill them in place rather than replacing them. data holds history rows, mBean holds
     * hot words and mSearchHomeBeans holds suggestions.
     */
    private List<SearchHistoryCache> data;
    private List<String> mBean;
    private List<String> mSearchHomeBeans;
    private OutDialog mDeleteDialog;
    private MyTabAdapter mMyTabAdapter;
    private HotListAdapter mHotListAdapter;
    private SearchHomeAdapter mSearchHomeAdapter;

    private ClassListBean mClassListBean;
    private SearchHomePresenter mSearchHomePresenter;
    private Gson gson;
    private JsSupport jsSupport;
    /**
     * Its get() is used in place of this when the activity is handed to the presenter and to the
     * UI helpers.
     */
    private WeakReference<SearchHomeActivity> reference;
    ImageView mIvMsg;
    TextView mTvMsg;
    TextView mTvBtn;
    ProgressBar pb_loading;

    /**
     * Latest text of the search box, refreshed by the text watcher; Enter submits this value
     * rather than reading the field again.
     */
    private String result = "";
    /**
     * True means the current page load has had no main-frame error and no error title. It is reset
     * to true when a page starts and read when progress reaches 100.
     */
    private boolean isError = true;

    /**
     * Toggled by the more icon and handed to the history tab view each time that view is rebound.
     */
    private boolean isHistory = false;
    /**
     * Screen state as set by UpActivity: 1 is tags, 2 is suggestions and 3 is web results. The
     * back key reads it to decide whether to close or step back.
     */
    private int state = 1;

    @Override
    protected void initData() {
        // These overlay views are looked up by id here rather than bound by annotation like the
        // fields above.
        mIvMsg = findViewById(R.id.iv_msg);
        mTvMsg = findViewById(R.id.tv_msg);
        mTvBtn = findViewById(R.id.tv_btn);

        pb_loading = findViewById(R.id.pb_loading);

        // The hint shows the stored hot word, falling back to the default search title; upJson
        // uses the same lookup when an empty term is submitted.
        mEtSearch.setHint(PreferenceUtil.getHotWords(UIUtils.getContext(), "hot_words", getResources().getString(R.string.class_title_search)));
        gson = new Gson();
        jsSupport = new JsSupport();
        data = new ArrayList<>();
        mBean = new ArrayList<>();
        mSearchHomeBeans = new ArrayList<>();
        mDeleteDialog = new OutDialog(this, R.style.dialog_custom, getResources().getString(R.string.search_delete));
        mMyTabAdapter = new MyTabAdapter(data, this);
        mHotListAdapter = new HotListAdapter(mBean, this);
        mSearchHomeAdapter = new SearchHomeAdapter(R.layout.search_tips_item, mSearchHomeBeans);
        reference = new WeakReference<>(this);
        // The presenter gets the activity as its view, so it must exist before the history and
        // hot-list requests at the end of this method.
        mSearchHomePresenter = new SearchHomePresenter(reference.get(), new SearchHomeModel());

        UIUtils.showSoftInputFromWindow(reference.get(), mEtSearch);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mSearchHomeAdapter);


        // This first bean only marks the request as a search with no query. It is set into the
        // bridge before the page loads, so getJson already has a value when page scripts ask for
        // it.
        mClassListBean = new ClassListBean();
        mClassListBean.setSearch("search");

        jsSupport.setJson(gson.toJson(mClassListBean));
        mX5Wb.setWebChromeClient(mWebChromeClient);
        mX5Wb.setWebViewClient(mWebViewClient);
        // The bridge is exposed to page scripts under the name android and is added before
        // loadUrl, so the first page load can see it.
        mX5Wb.addJavascriptInterface(jsSupport, "android");

        mX5Wb.loadUrl("https://api.h5.shop.example/html/listings.html");

        // History is read from the local store and hot words are requested from the presenter;
        // both come back through the callbacks further down.
        upHistory();
        mSearchHomePresenter.getHotList();
    }


    /**
     * Submits a term. An empty or missing term falls back to the stored hot word and writes it
     * into the box, so pressing Enter on a blank field searches the hint text.
     */
    private void upJson(final String string) {
        String url = string;
        if (StringUtils.isEmpty(string)) {
            url = PreferenceUtil.getHotWords(UIUtils.getContext(), "hot_words", getResources().getString(R.string.class_title_search));
            // setText fires the text watcher, which switches to state 2 and requests suggestions
            // for this text.
            mEtSearch.setText(url);
            mEtSearch.setSelection(mEtSearch.getText().length());
        }
        // The term is recorded before upHistory reloads the tags, so it appears in the history
        // list right away.
        mSearchHomePresenter.add(url);
        upHistory();
        // A fresh bean carries the query. setJson runs before the Refresh call, so the bridge
        // already holds the new query when the page script runs.
        mClassListBean = new ClassListBean();
        mClassListBean.setSearch("search");
        mClassListBean.setStrResult(url);
        String string1 = gson.toJson(mClassListBean);
        jsSupport.setJson(string1);
        mX5Wb.loadUrl("javascript:Refresh()");
        // This runs last because the setText calls made before it trigger the text watcher, which
        // would otherwise leave the screen in the suggestion state.
        UpActivity(3);
    }

    /**
     * Shows or hides the more icon. The change is posted to a handler on the calling thread's
     * looper rather than applied at once.
     */
    public void upMore(final boolean bool) {
        Handler handler = new Handler();
        handler.post(() -> {
            if (bool) {
                mIvMore.setVisibility(View.VISIBLE);
            } else {
                mIvMore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clears the tag list first. If the store has rows, it shows the history section and asks the
     * presenter to load them, and they arrive in getHistory; if the store is empty, it hides the
     * section.
     */
    private void upHistory() {
        data.clear();
        if (LitePal.count(SearchHistoryCache.class) > 0) {
            if (mLlHistory.getVisibility() == View.GONE) {
                mLlHistory.setVisibility(View.VISIBLE);
            }
            mSearchHomePresenter.getHistory();
        } else {
            mLlHistory.setVisibility(View.GONE);
        }
    }


    /**
     * State 3 hides the native panel and the keyboard so the web page is visible. Any other value
     * shows the panel, with 1 showing the tag scroll view and 2 the suggestion list, and brings
     * the keyboard back.
     */
    private void UpActivity(final int state) {
        this.state = state;
        if (state == 3) {
            mLlHome.setVisibility(View.GONE);
            UIUtils.hideSoftInputFromWindow(reference.get(), mEtSearch);
        } else {
            if (mLlHome.getVisibility() == View.GONE) {
                mLlHome.setVisibility(View.VISIBLE);
            }
            if (state == 1) {
                mSlTags.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            } else {
                mSlTags.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);
            }
            UIUtils.showSoftInputFromWindow(mEtSearch);
        }
    }

    @Override
    protected void initListener() {
        // Tapping a history tag fills the box with that term and submits it; hot words and
        // suggestions below follow the same pattern.
        mMyTabAdapter.setOnItemClickListener((view, position) -> {
            mEtSearch.setText(data.get(position).getCommodity());
            mEtSearch.setSelection(mEtSearch.getText().length());
            upJson(data.get(position).getCommodity());
        });

        // A long press only rebinds the history adapter with the current flag and leaves the data
        // as it is.
        mMyTabAdapter.setOnItemLongClickListener((view, position) -> mAwtHistory.setAdapter(mMyTabAdapter, isHistory, reference.get(), 1));

        mMyTabAdapter.setOnItemDeleteListener((view, position) -> {
            // The single-item delete passes false with the term, while the clear-all dialog passes
            // true with an empty term. upHistory then reloads so the tags match the store.
            mSearchHomePresenter.delete(false, "" + data.get(position).getCommodity());
            upHistory();
        });

        mHotListAdapter.setOnItemClickListener((view, position) -> {
            mEtSearch.setText(mBean.get(position));
            mEtSearch.setSelection(mEtSearch.getText().length());
            upJson(mBean.get(position));
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty edit switches to suggestions and requests a list for the full
                // text, so each keystroke sends a request. Clearing the box returns to the tag
                // view.
                result = mEtSearch.getText().toString();
                if (result.length() > 0) {
                    mIvSearchClose.setVisibility(View.VISIBLE);
                    UpActivity(2);
                    mSearchHomePresenter.getList(result);
                } else {
                    mIvSearchClose.setVisibility(View.INVISIBLE);
                    UpActivity(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            // Acts only on the key-up of Enter, so one press submits once. Returning false lets
            // the event keep its default handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    UIUtils.hideSoftInputFromWindow(reference.get(), mEtSearch);
                    upJson(result);
                }
            }
            return false;
        });

        mSearchHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mEtSearch.setText(mSearchHomeBeans.get(position));
            mEtSearch.setSelection(mEtSearch.getText().length());
            upJson(mSearchHomeBeans.get(position));
        });

        // Confirming the dialog clears all history, and upHistory then hides the now-empty
        // section.
        mDeleteDialog.setOutListener(() -> {
            mDeleteDialog.dismiss();
            mSearchHomePresenter.delete(true, "");
            upHistory();
        });

    }

    @OnClick({R.id.iv_search_close, R.id.tv_cancel, R.id.iv_delete, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                mEtSearch.getText().clear();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_delete:
                mDeleteDialog.show();
                break;
            case R.id.iv_more:
                // Picks the arrow icon from the old flag value, then flips the flag and reloads
                // history so the tag view is rebound with it.
                if (isHistory) {
                    mIvMore.setImageResource(R.mipmap.saearch_icon_down);
                } else {
                    mIvMore.setImageResource(R.mipmap.saearch_icon_put);
                }
                isHistory = !isHistory;
                upHistory();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // States 1 and 2 close the screen. State 3 goes back to suggestions and returns false
            // without calling super, which keeps the activity open.
            switch (state) {
                case 1:
                case 2:
                    finish();
                    break;
                case 3:
                    // Back from the result page returns to the suggestion list
                    UpActivity(2);
                    return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results, including the one from the detail screen opened with request code 1 from the
        // page, are handed to the presenter.
        mSearchHomePresenter.activityResult(reference.get(), requestCode, resultCode, data);
    }


    @Override
    public void success(SearchListInfo searchListInfo) {
        // Replaces the suggestions in the shared list so the adapter sees them when notified.
        mSearchHomeBeans.clear();
        mSearchHomeBeans.addAll(searchListInfo.getData());
        mSearchHomeAdapter.notifyDataSetChanged();
    }


    @Override
    public void getHistory(List<SearchHistoryCache> searchHistory) {
        data.clear();
        data.addAll(searchHistory);
        // The more icon is hidden on each history load; upMore can show it again.
        mIvMore.setVisibility(View.GONE);
        mAwtHistory.setAdapter(mMyTabAdapter, isHistory, this, 1);
    }

    @Override
    public void getHotList(List<String> hotList) {
        mBean.clear();
        mBean.addAll(hotList);
        // Hot words are bound with the flag set to true and type 2, while history uses type 1.
        mAwtHot.setAdapter(mHotListAdapter, true, this, 2);
    }

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(final WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Error pages are recognised by a title containing 404 or the other error phrase, and
            // a match marks the load as failed.
            if (title.contains("404") || title.contains("网页无法")) {
                isError = false;
            }
        }

        @Override
        public void onProgressChanged(final WebView view, final int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At full progress the loader goes away and an overlay is picked. No network gives
            // type 2 and a failed load with network gives type 1; otherwise the overlay is hidden.
            if (newProgress == 100) {
                if (pb_loading.getVisibility() == View.VISIBLE) {
                    pb_loading.setVisibility(View.GONE);
                }
                if (UIUtils.isNetworkAvailable(reference.get())) {
                    if (isError) {
                        changePageState(0, 0, 0);
                    } else {
                        changePageState(1, R.mipmap.empty_network, R.string.empty_network);
                    }
                } else {
                    changePageState(2, R.mipmap.empty_net, R.string.empty_net);
                }
            }
        }
    };
    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load starts out marked as successful, so a failure from an earlier load
            // does not carry over.
            isError = true;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
            super.onReceivedError(webView, webResourceRequest, error);
            // Only main-frame errors count, so a failed image or script inside the page leaves the
            // load marked as successful.
            if (webResourceRequest.isForMainFrame()) {
                isError = false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    /**
     * Type 0 hides the overlay; any other type shows the given image and text with a retry button.
     * Retry blanks the message, shows the loader and reloads the listings page, whose progress
     * callback then makes this choice again.
     */
    private void changePageState(final int type, final int drawable, final int text) {
        if (type == 0) {
            mStateBg.setVisibility(View.GONE);
        } else {
            mStateBg.setVisibility(View.VISIBLE);
            mIvMsg.setBackgroundResource(drawable);
            mTvMsg.setText(getResources().getString(text));
            mTvBtn.setVisibility(View.VISIBLE);
            mTvBtn.setOnClickListener(v -> {
                mIvMsg.setBackgroundColor(Color.parseColor("#ffffff"));
                mTvMsg.setText("");
                mTvBtn.setVisibility(View.INVISIBLE);
                pb_loading.setVisibility(View.VISIBLE);
                mX5Wb.loadUrl("https://api.h5.shop.example/html/listings.html");
            });
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, tapping outside the focused input hides the keyboard and the press is then
        // passed on as usual. Other actions go straight to the window and then to onTouchEvent,
        // following the default order.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View view = getCurrentFocus();
                if (UIUtils.isShouldHideInput(view, ev)) {
                    UIUtils.hideEdit(reference.get(), view);
                }
                return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.search_home;
    }

    @Override
    protected void onDestroy() {
        // The bridge and clients are detached and the view destroyed before super, which drops the
        // web view's links back to this activity.
        mX5Wb.removeJavascriptInterface("android");
        mX5Wb.stopLoading();
        mX5Wb.setWebChromeClient(null);
        mX5Wb.setWebViewClient(null);
        mX5Wb.destroy();
        super.onDestroy();
    }

    /**
     * Bridge object shared with page scripts. View changes it triggers are posted through the web
     * view instead of being made directly from the calling thread.
     */
    private class JsSupport {
        /**
         * JSON of the latest ClassListBean, written by setJson and read by page scripts through
         * getJson.
         */
        private String mString;

        public void setJson(String str) {
            mString = str;
        }

        @JavascriptInterface
        public String getJson() {
            return mString;
        }

        @JavascriptInterface
        public void toActivity() {
            post();
        }

        @JavascriptInterface
        public void back() {
            post();
        }

        @JavascriptInterface
        public void openActivity(String string) {
            // The page passes item JSON, of which only productId is read and sent as the id extra.
            // Request code 1 routes the result back through onActivityResult.
            Intent intent = new Intent(SearchHomeActivity.this, CommodityDetailsActivity.class);
            intent.putExtra("id", gson.fromJson(string, HomeFragmentBean.class).getProductId());
            startActivityForResult(intent, 1);
        }

        /**
         * toActivity and back both return the screen to the suggestion state by posting
         * UpActivity(2) through the web view.
         */
        private void post() {
            mX5Wb.post(() -> UpActivity(2));
        }
    }
}
