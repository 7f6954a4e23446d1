/*
 * Shows the income records for state 0 in a list with pull-to-refresh and paged loading, and works
 * like IncomeCompletedFragment. IncomeRecordPresenter loads one page per upList call and answers
 * through success or fail. Those callbacks read pn and isMore to decide whether to replace the
 * rows or append them. The refresh listener starts again from page 1, the load-more listener moves
 * one page ahead, and fail undoes that step. The adapter was built on mDataBeans, so every change
 * goes into that list before notifyDataSetChanged.
 */
package com.solveren.haima.Fragment.IncomeFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solveren.haima.DataInfo.IncomeRecordInfo;
import com.solveren.haima.Fragment.BaseNewFragment;
import com.solveren.haima.Model.IncomeRecordModel;
import com.solveren.haima.Presenter.IncomeRecordPresenter;
import com.solveren.haima.R;
import com.solveren.haima.adapter.AccountAdapter.IncomeRecordAdapter;
import com.solveren.haima.contract.IncomeRecordContract;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CustomLoadMoreView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * description:收益交易中
 */
public class IncomeTransactionFragment extends BaseNewFragment implements IncomeRecordContract.View {

    private RecyclerView mRvList;
    private SwipeRefreshLayout mSwipeRefresh;
    private IncomeRecordAdapter mIncomeRecordAdapter;
    private List<IncomeRecordInfo.DataBean> mDataBeans;
    /**
     * Page last requested, counted from 1.
     */
    private int pn = 1;
    /**
     * Any reply with fewer rows than this is treated as the final page.
     */
    private final int pageSize = 20;
    /**
     * Tells the callbacks whether the pending request appends (true) or replaces the list (false).
     */
    private boolean isMore = false;
    private IncomeRecordPresenter mIncomeRecordPresenter;
    /**
     * Given to the adapter and to each upList call, so this list and its requests use state 0.
     */
    private final Integer state = 0;

    @Override
    public View initViews() {
        View inflate = UIUtils.inflate(R.layout.income_transaction);
        mRvList = inflate.findViewById(R.id.rv_list);
        mSwipeRefresh = inflate.findViewById(R.id.swipe_refresh);
        return inflate;
    }

    @Override
    public void initData() {
        super.initData();
        mDataBeans = new ArrayList<>();
        mIncomeRecordAdapter = new IncomeRecordAdapter(R.layout.capital_record_item, mDataBeans, state);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        View emptyView = UIUtils.inflate(R.layout.view_empty);
        ImageView msg = emptyView.findViewById(R.id.iv_msg);
        TextView tvMsg = emptyView.findViewById(R.id.tv_msg);
        mIncomeRecordAdapter.setEmptyView(emptyView);
        tvMsg.setText(getResources().getString(R.string.empty_record));
        msg.setBackgroundResource(R.mipmap.empty_content);

        mRvList.setAdapter(mIncomeRecordAdapter);
        // Uses mRvList after both its layout manager and adapter are set above.
        mIncomeRecordAdapter.disableLoadMoreIfNotFullPage(mRvList);
        mIncomeRecordAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSwipeRefresh.setColorSchemeResources(R.color.bg_shade_red_start);

        WeakReference<IncomeTransactionFragment> mContextWeakReference = new WeakReference<>(this);
        // Calling get() right away hands the presenter this fragment directly.
        mIncomeRecordPresenter = new IncomeRecordPresenter(mContextWeakReference.get(), new IncomeRecordModel());
        // First request uses page 1 with isMore false, so its rows replace the list.
        mIncomeRecordPresenter.upList(null, pn, pageSize, state);


        initListener();
    }

    protected void initListener() {

        mSwipeRefresh.setOnRefreshListener(() -> {
            // Turned off during a refresh; success or fail enables it again.
            mIncomeRecordAdapter.setEnableLoadMore(false);
            pn = 1;
            isMore = false;
            mIncomeRecordPresenter.upList(null, pn, pageSize, state);
        });

        mIncomeRecordAdapter.setOnLoadMoreListener(() -> mRvList.postDelayed(() -> {
            // Both values change before the request, so the reply is treated as an appended page.
            isMore = true;
            pn++;
            mIncomeRecordPresenter.upList(null, pn, pageSize, state);
        }, 100), mRvList);

    }

    @Override
    public void success(IncomeRecordInfo bean) {
        mSwipeRefresh.setRefreshing(false);
        mIncomeRecordAdapter.setEnableLoadMore(true);
            if (bean.getData().size() > 0) {
                if (pn == 1) {
                    mDataBeans.clear();
                    mDataBeans.addAll(bean.getData());
                    mIncomeRecordAdapter.notifyDataSetChanged();
                    // For example, 12 rows on page 1 with a page size of 20 ends paging, and 20
                    // rows leaves load-more active.
                    if (bean.getData().size() < pageSize) {
                        mIncomeRecordAdapter.loadMoreEnd();
                    }
                } else {
                    mDataBeans.addAll(bean.getData());
                    mIncomeRecordAdapter.notifyDataSetChanged();
                    if (bean.getData().size() < pageSize) {
                        mIncomeRecordAdapter.loadMoreEnd();
                    } else {
                        // Only a full appended page allows another load-more, which will ask for
                        // page pn + 1.
                        mIncomeRecordAdapter.loadMoreComplete();
                    }
                }
            } else {
                // An empty reply ends paging for an append and empties the list on page 1.
                if (isMore){
                    mIncomeRecordAdapter.loadMoreEnd();
                } else {
                    // An empty refresh removes all old rows, so the adapter shows its empty view.
                    mDataBeans.clear();
                    mIncomeRecordAdapter.notifyDataSetChanged();
                }
            }
    }

    @Override
    public void fail(String str) {
        // A failed refresh keeps the current rows and leaves pn at 1.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
        mIncomeRecordAdapter.setEnableLoadMore(true);
        if (isMore) {
            // Undoing the increment makes the retry fetch the same page: a failed page 4 sets pn
            // back to 3, and the next load-more asks for 4 again.
            pn--;
            mIncomeRecordAdapter.loadMoreFail();
        }
    }
}
