/*
 * Shows a paged list of browse records in a swipe-to-refresh RecyclerView. Pages are fetched
 * through MyBrowsePresenter, and results come back through the MyBrowseContract.View callbacks.
 * initData builds the adapter over mDataBeans, wires the listeners and requests page 1. A refresh
 * resets pn to 1 and a load-more advances it. UpView replaces or appends rows depending on pn, and
 * onRackFail steps pn back after a failed load-more.
 */
package com.solveren.haima.Fragment.OrderBrowseFragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.DataInfo.MyBrowseInfo;
import com.solveren.haima.Fragment.BaseNewFragment;
import com.solveren.haima.Model.MyBrowseModel;
import com.solveren.haima.Presenter.MyBrowsePresenter;
import com.solveren.haima.R;
import com.solveren.haima.adapter.NewsAdapter.BrowseAdapter;
import com.solveren.haima.contract.MyBrowseContract;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CustomLoadMoreView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BrowseFragment extends BaseNewFragment implements MyBrowseContract.View {
    private RecyclerView mRvList;
    private SwipeRefreshLayout mSwipeRefresh;
    private MyBrowsePresenter mPresenter;
    private BrowseAdapter mAdapter;

    /**
     * pn is the page number last requested, starting at 1; pageSize 10 is both the request size
     * and the threshold for detecting the last page.
     */
    private int pn = 1, pageSize = 10;
    /**
     * Set by load-more and cleared only by refresh, so the callbacks can tell a load-more reply
     * from a page-1 reply.
     */
    private boolean isMore = false;
    private List<MyBrowseInfo.DataBean> mDataBeans;

    @Override
    public View initViews() {
        View view = UIUtils.inflate(R.layout.income_transaction);
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter holds this same list, so the screen changes only when mDataBeans is changed
        // and then notifyDataSetChanged is called.
        mDataBeans = new ArrayList<>();
        mAdapter = new BrowseAdapter(R.layout.my_browse_item, mDataBeans);
        mRvList.setLayoutManager(new LinearLayoutManager(UIUtils.getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.disableLoadMoreIfNotFullPage(mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mSwipeRefresh.setColorSchemeResources(R.color.bg_shade_red_start);

        WeakReference<MyBrowseContract.View> reference = new WeakReference<>(this);
        mPresenter = new MyBrowsePresenter(reference.get(),new MyBrowseModel());
        initEvent();
        // initEvent runs before this so the listeners are in place when the reply arrives; the
        // first request uses pn 1.
        mPresenter.getMyBrowseInfo(pn,pageSize);
    }

    private void initEvent() {
        mSwipeRefresh.setOnRefreshListener(() -> {
            if (PreferenceUtil.getLogin(UIUtils.getContext(), "buy_login", false)) {
                // Load-more is switched off while page 1 reloads so the two requests do not
                // overlap; UpView or onRackFail switches it back on.
                mAdapter.setEnableLoadMore(false);
                pn = 1;
                isMore = false;
                mPresenter.getMyBrowseInfo(pn,pageSize);
            } else {
                mSwipeRefresh.setRefreshing(false);
            }
        });

        // The request is posted on the list with a 100 ms delay; without a login the footer goes
        // straight to its end state and pn is left unchanged.
        mAdapter.setOnLoadMoreListener(() -> mRvList.postDelayed(() -> {
            if (PreferenceUtil.getLogin(UIUtils.getContext(), "buy_login", false)) {
                isMore = true;
                pn++;
                mPresenter.getMyBrowseInfo(pn,pageSize);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, 100), mRvList);

        mAdapter.setOnItemClickListener((adapter, view, i) -> mPresenter.onItemClick(i, Objects.requireNonNull(getActivity()),mDataBeans));
    }

    @Override
    public void onRackFail() {
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        if (isMore) {
            // the failed page is requested again on retry
            pn--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void UpView(MyBrowseInfo info) {
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        // With pageSize 10: page 1 with 7 items replaces the list and ends paging, page 3 with 10
        // items appends and leaves load-more open, and page 3 with 4 items appends and ends
        // paging.
        if (info.getData().size() > 0) {
            if (pn == 1) {
                mDataBeans.clear();
                mDataBeans.addAll(info.getData());
                mAdapter.notifyDataSetChanged();
                if (info.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                }
            } else {
                mDataBeans.addAll(info.getData());
                mAdapter.notifyDataSetChanged();
                if (info.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        } else {
            // An empty reply ends paging during load-more and empties the list on page 1.
            if (isMore) {
                mAdapter.loadMoreEnd();
            } else {
                mDataBeans.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
