/*
 * Lists a shop's coupons in pages from the presenter, under a custom title bar whose right-hand
 * text starts an add action, with a send button on each row. Paging uses the pn and isMore fields:
 * refresh and load-more set them before calling getShopCouponListInfo, and UpView or onRackFail
 * read them to replace or append rows and to undo a failed page step. Data is loaded from page 1
 * in onResume, not in initData. mPresenter must therefore exist before onResume runs and before
 * the title-bar clicks wired in findID can fire.
 */
package com.solveren.haima.activity.seller.sellerManager.newsManage.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solveren.haima.DataInfo.ShopCouponListInfo;
import com.solveren.haima.Model.SellerCouponModel;
import com.solveren.haima.Presenter.SellerCouponPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseBarListActivity;
import com.solveren.haima.adapter.NewsAdapter.SellerCouponAdapter;
import com.solveren.haima.contract.SellerCouponContract;
import com.solveren.haima.view.CustomLoadMoreView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SellerCouponActivity extends BaseBarListActivity implements BaseBarListActivity.CustomInterface, SellerCouponContract.View {

    private SellerCouponAdapter mAdapter;

    private SellerCouponPresenter mPresenter;

    /**
     * Fixed first argument of every getShopCouponListInfo call; the presenter always receives 1.
     */
    private final int condition = 1;
    private int pn = 1;
    private final int pageSize = 10;

    private List<ShopCouponListInfo.DataBean> mBeans;
    /**
     * Holds this activity; its get() result is what the presenter receives on the add and send
     * clicks.
     */
    private WeakReference<SellerCouponActivity> mWeakReference;

    /**
     * Set true only by load-more and false only by refresh. The reload in onResume leaves it
     * unchanged.
     */
    private boolean isMore = false;//是否是加载更多

    @Override
    protected void initView() {
        // Registers this class as the callback, so findID receives the custom bar view that the
        // next line inflates.
        setCustomInterface(this);
        setCustomTopBar(R.layout.rigtht_text_bar);
        setSwipeRefresh(R.color.bg_shade_red_start);
    }

    @Override
    public void findID(View customView) {
        ImageView mIvLeft = customView.findViewById(R.id.tv_left);
        TextView mIvTitle = customView.findViewById(R.id.tv_title);
        TextView mIvRight = customView.findViewById(R.id.tv_right);

        mIvLeft.setBackgroundResource(R.mipmap.nav_return);
        mIvTitle.setText(getResources().getString(R.string.coupon));
        mIvRight.setText(getResources().getString(R.string.add_to));

        mIvLeft.setOnClickListener(view -> finish());

        // The add action calls mPresenter, which initData creates.
        mIvRight.setOnClickListener(view -> {
            mPresenter.onClick(mWeakReference.get());
        });
    }

    @Override
    protected void initData() {
        mBeans = new ArrayList<>();
        mAdapter = new SellerCouponAdapter(R.layout.seller_coupon_item, mBeans);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setAdapter(mAdapter);

        // Set up before any data arrives, with the custom footer view used for load-more states.
        mAdapter.disableLoadMoreIfNotFullPage(getRecyclerView());
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mWeakReference = new WeakReference<>(this);
        mPresenter = new SellerCouponPresenter(mWeakReference.get(), new SellerCouponModel());
    }

    @Override
    protected void initListener() {
        getSwipeRefresh().setOnRefreshListener(() -> {
            mAdapter.setEnableLoadMore(false);
            pn = 1;
            isMore = false;
            // Passes the same fixed condition as every other load, with page 1.
            mPresenter.getShopCouponListInfo(condition, pn, pageSize);
        });

        // Posted 100 ms later. pn is raised before the call so that UpView treats the reply as a
        // later page and appends it.
        mAdapter.setOnLoadMoreListener(() -> getRecyclerView().postDelayed(() -> {
            isMore = true;
            pn++;
            mPresenter.getShopCouponListInfo(condition, pn, pageSize);
        }, 100), getRecyclerView());

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the send button reacts. Taps on other child views of a row are ignored.
            if (view.getId() == R.id.btn_send) {
                mPresenter.onItemChildClick(mBeans, position, mWeakReference.get());
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return to this screen, from page 1 (a later page would
        // be appended again).
        super.onResume();
        pn = 1;
        mPresenter.getShopCouponListInfo(condition, pn, pageSize);
    }

    /**
     * Stops the spinner and re-enables load-more. A failed load-more steps pn back only while it
     * is above 1, so it never drops to 0: a failure at pn 2 leaves 1, and one at pn 1 leaves 1.
     */
    @Override
    public void onRackFail() {
        if (getSwipeRefresh() != null) {
            getSwipeRefresh().setRefreshing(false);
        }
        mAdapter.setEnableLoadMore(true);
        if(isMore){
            if (pn > 1) {
                pn--;
            }
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Page 1 replaces mBeans and later pages are appended. Fewer than pageSize rows ends
     * load-more, while a full later page completes it and keeps paging open. Example: 10 coupons
     * on page 1 keep load-more open; 3 on page 2 are appended and end it.
     */
    @Override
    public void UpView(ShopCouponListInfo mShopSearchCommodityListInfo) {
        getSwipeRefresh().setRefreshing(false);
        mAdapter.setEnableLoadMore(true);

        if(mShopSearchCommodityListInfo.getData().size() > 0) {
            if (pn == 1) {
                mBeans.clear();
                mBeans.addAll(mShopSearchCommodityListInfo.getData());
                mAdapter.notifyDataSetChanged();
                if (mShopSearchCommodityListInfo.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                }
            } else {
                mBeans.addAll(mShopSearchCommodityListInfo.getData());
                mAdapter.notifyDataSetChanged();
                if (mShopSearchCommodityListInfo.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        } else {
            // An empty page 1 clears the old coupons. An empty load-more page ends paging and
            // leaves the rows already shown.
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
