/*
 * Shows a pull-to-refresh list of shop tasks with a footer button, and hands loading and clicks to
 * ShopTaskPresenter. initData must run first: it builds the list, adapter and footer and then
 * creates the presenter. initListener then wires refresh, item child clicks and the footer button
 * to presenter calls. Each onResume asks the presenter for tasks, and the presenter answers
 * through upView with the rows and through completed to stop the spinner.
 */
package com.solveren.haima.activity.seller.sellerManager.shopOnline;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solveren.haima.Model.ShopTaskModel;
import com.solveren.haima.Presenter.ShopTaskPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseBarListActivity;
import com.solveren.haima.adapter.Bean.ShopTaskBean;
import com.solveren.haima.adapter.SellerAdapter.ShopTaskAdapter;
import com.solveren.haima.contract.ShopTaskContract;
import com.solveren.haima.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShopTaskActivity extends BaseBarListActivity implements ShopTaskContract.View {

    private ShopTaskPresenter mPresenter;

    /**
     * The adapter holds this same list instance, so upView refills it in place instead of
     * assigning a new list.
     */
    private List<ShopTaskBean> mBeans;
    private ShopTaskAdapter mAdapter;

    /**
     * Found in initData from the footer; initListener sets its click handler, so it must be
     * assigned first.
     */
    private TextView mOnline;

    public ShopTaskActivity() { }

    @Override
    protected void initView() {
        setBackView(R.mipmap.nav_return);
        setTitleAndBackground(R.color.white, getResources().getString(R.string.shop_task),
                getResources().getColor(R.color.seller_text));
        setTitleStyle(getResources().getString(R.string.shop_task), 18, Typeface.DEFAULT_BOLD);
        setSwipeRefresh(R.color.bg_shade_red_start);
    }

    @Override
    protected void initData() {
        mBeans = new ArrayList<>();
        mAdapter = new ShopTaskAdapter(mBeans);
        getRecyclerView().setBackgroundColor(Color.parseColor("#F6F6F6"));
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // The footer is inflated on its own and attached to the adapter, so it appears after the
        // task rows.
        View foot = UIUtils.inflate(R.layout.shop_task_foot);
        mOnline = foot.findViewById(R.id.btn_online);

        mAdapter.addFooterView(foot);
        getRecyclerView().setAdapter(mAdapter);
        WeakReference<ShopTaskActivity> reference = new WeakReference<>(this);
        mPresenter = new ShopTaskPresenter(reference.get(), new ShopTaskModel(), reference.get());
        mPresenter.initView();
    }

    @Override
    protected void initListener() {
        getSwipeRefresh().setOnRefreshListener(() -> {
            mPresenter.shopTask();
        });

        // Item child clicks pass the row position to start, while the footer button passes the
        // fixed value 100.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mPresenter.start(position);
        });

        mOnline.setOnClickListener(view ->{
            mPresenter.start(100);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so the task list reloads each time the
        // screen is shown again.
        mPresenter.shopTask();
    }

    @Override
    public void upView(List<ShopTaskBean> mBeans) {
        // The list is cleared before copying, so an empty result leaves the list empty rather than
        // keeping old rows.
        this.mBeans.clear();
        this.mBeans.addAll(mBeans);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void completed() {
        // The presenter calls this when a load ends, and it stops the refresh indicator that
        // pull-to-refresh started.
        getSwipeRefresh().setRefreshing(false);
    }
}
