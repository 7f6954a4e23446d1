/*
 * Paged list of withdrawal records, fetched 20 at a time through the presenter, with
 * pull-to-refresh and load-more. pn is the page just requested, and isMore tells the presenter
 * callbacks whether that request was a load-more or a first-page load. success either replaces or
 * appends to the list the adapter shows, and ends load-more once a page comes back short. fail
 * undoes the page step so the same page is asked for again.
 */
package com.solveren.haima.activity.seller.sellerManager.accountCapital;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solveren.haima.DataInfo.IncomeRecordInfo;
import com.solveren.haima.Model.IncomeRecordModel;
import com.solveren.haima.Presenter.IncomeRecordPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.adapter.AccountAdapter.CashRecordAdapter;
import com.solveren.haima.contract.IncomeRecordContract;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CustomLoadMoreView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 提现记录
 */
public class CashRecordActivity extends BaseNormalActivity implements IncomeRecordContract.View {

    private ImageView mTvBack;
    private TextView mTvTitle;
    private RecyclerView mRvList;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Owned by the adapter as well; it is only cleared and refilled in place so the adapter keeps
     * seeing the same list.
     */
    private List<IncomeRecordInfo.DataBean> mDataBeans;
    private CashRecordAdapter mCashRecordAdapter;
    private IncomeRecordPresenter mIncomeRecordPresenter;
    //页码
    private int pn = 1;
    //每页加载的数量
    private final int pageSize = 20;
    /**
     * True only while the latest request is a load-more; refresh sets it back to false.
     */
    private boolean isMore = false;

    @Override
    public int getLayoutRes() {
        return R.layout.shoper_capital_record;
    }

    private void initView() {
        mTvBack = (ImageView) findViewById(R.id.tv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
    }

    @Override
    protected void initData() {
        initView();
        mTvTitle.setText("提现记录");
        mDataBeans = new ArrayList<>();
        mCashRecordAdapter = new CashRecordAdapter(R.layout.cash_record_item,mDataBeans);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        View view = UIUtils.inflate(R.layout.view_empty);
        ImageView mIvMsg = view.findViewById(R.id.iv_msg);
        TextView mTvMsg = view.findViewById(R.id.tv_msg);
        // The empty view shows whenever the list is empty, so clearing the list on an empty first
        // page shows it.
        mCashRecordAdapter.setEmptyView(view);
        mTvMsg.setText(getResources().getString(R.string.empty_record));
        mIvMsg.setBackgroundResource(R.mipmap.empty_content);
        mRvList.setAdapter(mCashRecordAdapter);
        mCashRecordAdapter.disableLoadMoreIfNotFullPage(mRvList);
        mCashRecordAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSwipeRefresh.setColorSchemeResources(R.color.bg_shade_red_start);

        WeakReference<CashRecordActivity> mWeak = new WeakReference<>(CashRecordActivity.this);
        mIncomeRecordPresenter = new IncomeRecordPresenter(mWeak.get(),new IncomeRecordModel());
        // The first page is requested as soon as the screen is set up.
        mIncomeRecordPresenter.upList(3,pn,pageSize,null);
    }

    @Override
    protected void initListener() {
        mTvBack.setOnClickListener(v -> finish());

        //下拉刷新
        mSwipeRefresh.setOnRefreshListener(() -> {
            // Load-more is turned off during a refresh so a pending page append cannot mix with
            // the reloaded first page; success and fail turn it back on.
            mCashRecordAdapter.setEnableLoadMore(false);
            pn = 1;
            isMore = false;
            mIncomeRecordPresenter.upList(3,pn,pageSize,null);
        });
        //加载更多
        mCashRecordAdapter.setOnLoadMoreListener(() -> {
            mRvList.postDelayed(() -> {
                // The page number is advanced before the request; fail steps it back.
                pn = pn+1;
                isMore = true;
                mIncomeRecordPresenter.upList(3,pn,pageSize,null);
            },100);
        }, mRvList);
    }

    @Override
    public void success(IncomeRecordInfo mIncomeRecordInfo) {
        mSwipeRefresh.setRefreshing(false);
        mCashRecordAdapter.setEnableLoadMore(true);
        // An empty response ends load-more, or on page 1 empties the list, so the adapter's empty
        // view shows.
        if (mIncomeRecordInfo.getData().size() > 0) {
            // Page 1 replaces the list. For example, 12 records (fewer than 20) also end
            // load-more, since no later page can exist.
            if (pn == 1) {
                mDataBeans.clear();
                mDataBeans.addAll(mIncomeRecordInfo.getData());
                mCashRecordAdapter.notifyDataSetChanged();
                if(mIncomeRecordInfo.getData().size() < pageSize) {
                    mCashRecordAdapter.loadMoreEnd();
                }
            }else {
                // Later pages append. A full page of 20 allows another load-more, while, for
                // example, 7 records mark the end.
                mDataBeans.addAll(mIncomeRecordInfo.getData());
                mCashRecordAdapter.notifyDataSetChanged();
                if(mIncomeRecordInfo.getData().size() < pageSize) {
                    mCashRecordAdapter.loadMoreEnd();
                }else {
                    mCashRecordAdapter.loadMoreComplete();
                }
            }
        }else {
            // An empty load-more page only ends paging; an empty first page clears the list.
            if(isMore) {
                mCashRecordAdapter.loadMoreEnd();
            }else {
                mDataBeans.clear();
                mCashRecordAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void fail(String error) {
        mSwipeRefresh.setRefreshing(false);
        mCashRecordAdapter.setEnableLoadMore(true);
        if(isMore) {
            // For example, a failed request for page 3 puts pn back to 2, so the retry asks for
            // page 3 again. A failed refresh keeps the old list.
            pn--;
            mCashRecordAdapter.loadMoreFail();
        }
    }
}
