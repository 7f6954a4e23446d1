/*
 * Shows a paged list of payment records with pull-to-refresh and load-more. pn, isMore and
 * pageSize are shared between the listeners and upList. Refresh sets pn to 1 and isMore to false,
 * while load-more sets isMore and adds one to pn. upList then requests that page using the first
 * cached seller's token and mid. The reply replaces the list on page 1 and appends on later pages,
 * ending load-more when a page has fewer than pageSize rows. A failed load-more subtracts one from
 * pn, so the next attempt asks for the same page again.
 */
package com.solveren.haima.activity.seller.sellerManager.shopOnline.paymentMoney;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.GetPayRecordInfo;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseBarListActivity;
import com.solveren.haima.adapter.SellerAdapter.PaymentRecordAdapter;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import rx.Observer;

public class PaymentRecordActivity extends BaseBarListActivity {

    private PaymentRecordAdapter mAdapter;
    private List<GetPayRecordInfo.DataBean> mBeans;

    private List<SellerShopCache> mSellerShopCaches;

    /**
     * Rows asked for per request; a page with fewer rows than this is treated as the last.
     */
    private final int pageSize = 20;
    /**
     * Page number, starting at 1; page 1 replaces the list and later pages append to it.
     */
    private int pn = 1;
    /**
     * Set by load-more and cleared only by refresh, it decides whether a failure rolls pn back and
     * calls loadMoreFail.
     */
    private boolean isMore = false;
    @Override
    protected void initView() {
        setBackView(R.mipmap.nav_return);
        setTitleAndBackground(R.color.white, getResources().getString(R.string.payment_record),
                getResources().getColor(R.color.seller_text));
        setTitleStyle(getResources().getString(R.string.payment_record), 18, Typeface.DEFAULT_BOLD);
        setSwipeRefresh(R.color.bg_shade_red_start);
    }

    @Override
    protected void initData() {
        // upList reads element 0, so at least one cached seller row must exist.
        mSellerShopCaches = LitePal.findAll(SellerShopCache.class);
        mBeans = new ArrayList<>();
        mAdapter = new PaymentRecordAdapter(R.layout.payment_record_item, mBeans);
        getRecyclerView().setBackgroundColor(Color.parseColor("#FFFFFF"));
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setAdapter(mAdapter);
        // If the first page does not fill the screen, load-more is not triggered.
        mAdapter.disableLoadMoreIfNotFullPage(getRecyclerView());
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        getSwipeRefresh().setColorSchemeResources(R.color.bg_shade_red_start);
        // The first page loads here with pn 1 and isMore false.
        upList();
    }

    @Override
    protected void initListener() {
        getSwipeRefresh().setOnRefreshListener(() -> {
            // Load-more is turned off during a refresh so a page request cannot overlap it;
            // onCompleted or onError turn it back on.
            mAdapter.setEnableLoadMore(false);
            pn = 1;
            isMore = false;
            upList();
        });

        mAdapter.setOnLoadMoreListener(() -> getRecyclerView().postDelayed(
                () -> {
                    isMore = true;
                    // Example: with two pages shown, pn goes from 2 to 3; if that request fails,
                    // onError or the non-900 branch sets it back to 2.
                    pn++;
                    upList();
                }, 100),getRecyclerView());

    }

    private void upList(){
        HttpEngine.getPayRecord(mSellerShopCaches.get(0).getToken(), mSellerShopCaches.get(0).getMid(), pn, pageSize,
                new Observer<GetPayRecordInfo>() {
                    @Override
                    public void onCompleted() {
                        // Completion and error both stop the spinner and turn load-more back on
                        // after refresh turned it off.
                        getSwipeRefresh().setRefreshing(false);
                        mAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("e:" + e.getMessage());
                        getSwipeRefresh().setRefreshing(false);
                        mAdapter.setEnableLoadMore(true);
                        if (isMore){
                            pn--;
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(GetPayRecordInfo getPayRecordInfo) {
                        UIUtils.getGSonString(getPayRecordInfo);
                        if (getPayRecordInfo.getCode() == 900){
                            if (getPayRecordInfo.getData().size()>0){
                                // On page 1, 20 rows leave load-more open, while 12 rows call
                                // loadMoreEnd because 12 is less than pageSize.
                                if (pn == 1){
                                    mBeans.clear();
                                    mBeans.addAll(getPayRecordInfo.getData());
                                    mAdapter.notifyDataSetChanged();
                                    if (getPayRecordInfo.getData().size()<pageSize) {
                                        mAdapter.loadMoreEnd();
                                    }
                                }else{
                                    mBeans.addAll(getPayRecordInfo.getData());
                                    mAdapter.notifyDataSetChanged();
                                    // On a later page, 7 rows end loading, while a full 20 rows
                                    // call loadMoreComplete so the next page can be requested.
                                    if (getPayRecordInfo.getData().size()<pageSize){
                                        mAdapter.loadMoreEnd();
                                    }else {
                                        mAdapter.loadMoreComplete();
                                    }
                                }
                            }else {
                                // An empty first page empties the list. An empty later page ends
                                // load-more.
                                if (isMore){
                                    mAdapter.loadMoreEnd();
                                }else {
                                    mBeans.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }else {
                            // The server's message is shown, and a failed load-more rolls pn back
                            // just as onError does.
                            ToastUtil.showToast(getPayRecordInfo.getMsg());
                            if (isMore){
                                pn--;
                                mAdapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

}
