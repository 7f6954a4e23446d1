/*
 * Shows a paged list of orders in a swipe-to-refresh RecyclerView, fetched page by page through
 * MyOrderPresenter. Replies arrive in UpView on success or onRackFail on failure. The fields pn
 * and isMore are shared between the listeners that issue requests and these callbacks, which read
 * them to decide whether a reply replaces the list or extends it.
 */
package com.solveren.haima.Fragment.OrderBrowseFragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.DataInfo.MyOrderInfo;
import com.solveren.haima.Fragment.BaseNewFragment;
import com.solveren.haima.Model.MyOrderModel;
import com.solveren.haima.Presenter.MyOrderPresenter;
import com.solveren.haima.R;
import com.solveren.haima.adapter.NewsAdapter.OrderAdapter;
import com.solveren.haima.contract.MyOrderContract;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CustomLoadMoreView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderFragment extends BaseNewFragment implements MyOrderContract.View {

    private RecyclerView mRvList;
    private SwipeRefreshLayout mSwipeRefresh;
    private MyOrderPresenter mPresenter;
    private OrderAdapter mAdapter;
    /**
     * pn starts at 1 and is the page last asked for; a reply shorter than pageSize (10) is treated
     * as the final page.
     */
    private int pn = 1, pageSize = 10;
    /**
     * True after any load-more until the next refresh resets it.
     */
    private boolean isMore = false;
    private List<MyOrderInfo.DataBean> mDataBeans;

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
        mDataBeans = new ArrayList<>();
        mAdapter = new OrderAdapter(R.layout.my_order_item, mDataBeans);
        mRvList.setLayoutManager(new LinearLayoutManager(UIUtils.getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.disableLoadMoreIfNotFullPage(mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mSwipeRefresh.setColorSchemeResources(R.color.bg_shade_red_start);

        WeakReference<MyOrderContract.View> reference = new WeakReference<>(this);
        // The presenter is given this fragment as its view, so its replies call UpView or
        // onRackFail here.
        mPresenter = new MyOrderPresenter(reference.get(),new MyOrderModel());
        initEvent();
        mPresenter.getMyOrderInfo(pn,pageSize);
    }

    private void initEvent() {
        mSwipeRefresh.setOnRefreshListener(() -> {
            // Refresh needs the "buy_login" flag; without it the spinner is stopped and no request
            // is sent.
            if (PreferenceUtil.getLogin(UIUtils.getContext(), "buy_login", false)) {
                // Load-more is disabled during the page-1 reload and re-enabled by whichever
                // callback answers.
                mAdapter.setEnableLoadMore(false);
                pn = 1;
                isMore = false;
                mPresenter.getMyOrderInfo(pn,pageSize);
            } else {
                mSwipeRefresh.setRefreshing(false);
            }
        });

        // pn is increased before the request so the reply is read as a later page; a failed reply
        // steps it back.
        mAdapter.setOnLoadMoreListener(() -> mRvList.postDelayed(() -> {
            if (PreferenceUtil.getLogin(UIUtils.getContext(), "buy_login", false)) {
                isMore = true;
                pn++;
                mPresenter.getMyOrderInfo(pn,pageSize);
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
        // When the failed request was page 1, only the spinner stops, and the rows already shown
        // stay in place.
        if (isMore) {
            // the failed page is requested again on retry
            pn--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void UpView(MyOrderInfo info) {
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        if (info.getData().size() > 0) {
            // Page 1 replaces the rows; later pages append. With pageSize 10, a page of 6 items
            // ends paging, while a full page of 10 calls loadMoreComplete so the next page can
            // load.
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
            // An empty load-more reply closes the footer; an empty page-1 reply clears every row.
            if (isMore) {
                mAdapter.loadMoreEnd();
            } else {
                mDataBeans.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
