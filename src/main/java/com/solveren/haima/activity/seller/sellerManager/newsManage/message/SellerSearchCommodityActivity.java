/*
 * Searches the seller's commodities by keyword and lists the matches. initData creates the shared
 * result list, the adapter and the presenter. initListener uses all three, so it depends on
 * initData having run first. Pressing Enter in the search field hides the keyboard and asks the
 * presenter for results, and the presenter answers through UpView, which refills the list in
 * place. dispatchTouchEvent hides the keyboard when a touch lands outside the focused input.
 */
package com.solveren.haima.activity.seller.sellerManager.newsManage.message;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.DataInfo.SellerCommodityListInfo;
import com.solveren.haima.Model.SellerCommodityModel;
import com.solveren.haima.Presenter.SellerCommodityPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.NewsAdapter.SellerCommodityAdapter;
import com.solveren.haima.contract.SellerCommodityContract;
import com.solveren.haima.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SellerSearchCommodityActivity extends BaseNetActivity implements BaseNetActivity.CustomInterface,SellerCommodityContract.View {

    private WeakReference<SellerSearchCommodityActivity> mWeakReference;
    private SellerCommodityAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView tvCancel;
    private EditText mEtSearch;
    /**
     * The adapter holds this same list instance, so UpView changes its contents instead of
     * replacing it, and the adapter keeps drawing current data.
     */
    private List<SellerCommodityListInfo.DataBean> mBeans;
    private SellerCommodityPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_info_home);
    }

    @Override
    protected void initView() {
        initTitleBar(false,false,false);
        setCustomInterface(this);
        // tvCancel and mEtSearch are looked up in findID through the view it is handed, not
        // through findViewById on the activity content.
        setCustomBar(true,R.layout.seller_search_commodity_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_setting);
    }

    @Override
    public void findID(View view) {
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mEtSearch = (EditText) view.findViewById(R.id.et_search);
    }

    @Override
    protected void initData() {
        mBeans = new ArrayList<>();
        mAdapter = new SellerCommodityAdapter(R.layout.seller_commodity_item,mBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mWeakReference = new WeakReference<>(this);
        // The activity fills two constructor slots. get() cannot return null here because the
        // activity is still running this method.
        mPresenter = new SellerCommodityPresenter(mWeakReference.get(),new SellerCommodityModel(),mWeakReference.get());
    }

    @Override
    protected void initListener() {
        UIUtils.showSoftInputFromWindow(mWeakReference.get(),mEtSearch);
        tvCancel.setOnClickListener(view -> finish());

        // The whole current list and the clicked position go to the presenter, which resolves the
        // item itself.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> mPresenter.onItemChildClick( mBeans ,position));

        mEtSearch.setOnKeyListener((view, keyCode, event) -> {
            // Only the key-up of Enter searches, so one press sends one request. The key-down
            // returns false and falls through to default handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                UIUtils.hideSoftInputFromWindow(mWeakReference.get(),mEtSearch);
                // The text is sent as typed, including when it is empty.
                mPresenter.getSearchCommodityInfo(mEtSearch.getText().toString());
                return true;
            }
            return false;
        });
    }

    /**
     * Failure does nothing, so the previous results stay on screen.
     */
    @Override
    public void onRackFail() {

    }

    @Override
    public void UpView(SellerCommodityListInfo info) {
        // For example, with 5 old items and 2 new ones, clearing first leaves exactly 2 rows
        // rather than 7.
        mBeans.clear();
        mBeans.addAll(info.getData());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the keyboard is hidden first if UIUtils judges the touch to be outside
        // the focused view, and then normal dispatch runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (UIUtils.isShouldHideInput(view, event)) {
                UIUtils.hideEdit(mWeakReference.get(),view);
            }
            return super.dispatchTouchEvent(event);
        }

        // Other events go straight to the window and then to onTouchEvent. This matches Activity's
        // default path, which adds only onUserInteraction, and only on ACTION_DOWN.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }
}
