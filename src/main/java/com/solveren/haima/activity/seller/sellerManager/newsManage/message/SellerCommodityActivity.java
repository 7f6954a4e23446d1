/*
 * Shows a seller's paged commodity list under a search header. Pull-to-refresh and load-more send
 * page requests to the presenter, which answers through UpView or onRackFail. The fields pn and
 * isMore are shared state: the refresh and load-more listeners set them before each request, and
 * the two callbacks read them to decide whether to replace or append rows and whether to step the
 * page back on failure. initData must run before initListener, because the listeners use the
 * adapter, presenter and search header that initData creates.
 */
package com.solveren.haima.activity.seller.sellerManager.newsManage.message;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solveren.haima.DataInfo.SellerCommodityListInfo;
import com.solveren.haima.Model.SellerCommodityModel;
import com.solveren.haima.Presenter.SellerCommodityPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseBarListActivity;
import com.solveren.haima.adapter.NewsAdapter.SellerCommodityAdapter;
import com.solveren.haima.contract.SellerCommodityContract;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CustomLoadMoreView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SellerCommodityActivity extends BaseBarListActivity implements SellerCommodityContract.View {

    private SellerCommodityAdapter mAdapter;
    private SellerCommodityPresenter mPresenter;
    private LinearLayout mLlSearch;

    /**
     * 1-based number of the last requested page. Load-more raises it before its request and
     * refresh resets it to 1.
     */
    private int pn = 1;//页标

    private final int pageSize = 10;

    private List<SellerCommodityListInfo.DataBean> mBeans;

    /**
     * Only load-more sets this true and only refresh sets it false, so the first load from
     * initData runs with false.
     */
    private boolean isMore = false;//是否是加载更多

    @Override
    protected void initView() {
        setBackView(R.mipmap.nav_return);
        setTitleAndBackground(R.color.white,
                getResources().getString(R.string.commodity_recommend),
                getResources().getColor(R.color.seller_text));
        setSwipeRefresh(R.color.bg_shade_red_start);
    }

    @Override
    protected void initData() {
        mBeans = new ArrayList<>();
        mAdapter = new SellerCommodityAdapter(R.layout.seller_commodity_item, mBeans);
        View view = UIUtils.inflate(R.layout.seller_commodity_head);
        mLlSearch = view.findViewById(R.id.ll_search);
        // The header holds the search bar whose click listener initListener attaches, so mLlSearch
        // must be found here first.
        mAdapter.addHeaderView(view);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setAdapter(mAdapter);

        mAdapter.disableLoadMoreIfNotFullPage(getRecyclerView());
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        WeakReference<SellerCommodityActivity> weakReference = new WeakReference<>(this);
        mPresenter = new SellerCommodityPresenter(weakReference.get(), new SellerCommodityModel(), weakReference.get());

        // First load, for page 1, ten rows.
        mPresenter.getSellerCommodityListInfo(pn, pageSize);
    }

    @Override
    protected void initListener() {
        getSwipeRefresh().setOnRefreshListener(() -> {
            // Load-more is switched off during a refresh so a later-page request cannot overlap
            // the page-1 reload. UpView and onRackFail switch it back on.
            mAdapter.setEnableLoadMore(false);
            pn = 1;
            isMore = false;
            mPresenter.getSellerCommodityListInfo(pn, pageSize);
        });

        // The request is posted 100 ms later on the RecyclerView, and pn is raised before the call
        // so that UpView sees the new page number.
        mAdapter.setOnLoadMoreListener(() -> getRecyclerView().postDelayed(() -> {
            isMore = true;
            pn++;
            mPresenter.getSellerCommodityListInfo(pn, pageSize);
        }, 100), getRecyclerView());

        mAdapter.setOnItemChildClickListener((adapter, view, position) ->{
            mPresenter.onItemChildClick(mBeans, position);
        });

        mLlSearch.setOnClickListener(view -> {
            mPresenter.onClick();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed on to the presenter after the base
        // class has handled it.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops the spinner and re-enables load-more. If the failed call was a load-more, pn is
     * stepped back so the retry asks for the same page: a failed page 3 leaves pn at 2, and the
     * next load-more raises it to 3 again.
     */
    @Override
    public void onRackFail() {
        if (getSwipeRefresh() != null) {
            getSwipeRefresh().setRefreshing(false);
        }
        mAdapter.setEnableLoadMore(true);
        if(isMore){
            pn--;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * A non-empty page 1 replaces the rows and later pages are appended. A page shorter than
     * pageSize ends load-more. Example with pageSize 10: page 1 with 10 rows leaves paging open;
     * page 2 with 4 rows appends them and calls loadMoreEnd.
     */
    @Override
    public void UpView(SellerCommodityListInfo mSellerCommodityListInfo) {
        getSwipeRefresh().setRefreshing(false);
        mAdapter.setEnableLoadMore(true);

        if(mSellerCommodityListInfo.getData().size()> 0) {
            if (pn == 1) {
                mBeans.clear();
                mBeans.addAll(mSellerCommodityListInfo.getData());
                mAdapter.notifyDataSetChanged();
                if (mSellerCommodityListInfo.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                }
            } else {
                mBeans.addAll(mSellerCommodityListInfo.getData());
                mAdapter.notifyDataSetChanged();
                if (mSellerCommodityListInfo.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        } else {
            // Empty result: on page 1 the list is cleared so a refresh leaves no stale rows, and
            // an empty load-more page ends paging.
            if (pn == 1) {
                mBeans.clear();
                mAdapter.notifyDataSetChanged();
            }
            if(isMore){
                mAdapter.loadMoreEnd();
            }
        }
    }
}
