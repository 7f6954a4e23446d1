/*
 * Shows the orders for one user in a single unpaged list and lets the seller change an order's
 * price through a dialog. The user id comes from a JSON extra read at start. Every load, first or
 * pull-to-refresh, sends that id to the presenter, which returns the full list to UpView. A
 * price-button tap copies the row's order number and amount into the shared dialog, and the
 * dialog's confirm callback hands both values to the presenter.
 */
package com.solveren.haima.activity.seller.sellerManager.newsManage.message;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.solveren.haima.DataInfo.MyShopOrderInfo;
import com.solveren.haima.H5Bean.newsList.NewsUserBean;
import com.solveren.haima.Model.SellerOrderModel;
import com.solveren.haima.Presenter.SellerOrderPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseBarListActivity;
import com.solveren.haima.adapter.NewsAdapter.MyShopOrderAdapter;
import com.solveren.haima.contract.SellerOrderContract;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.view.dialog.ChangePriceDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SellerOrderActivity extends BaseBarListActivity implements SellerOrderContract.View {

    private MyShopOrderAdapter mAdapter;
    private SellerOrderPresenter mPresenter;
    private List<MyShopOrderInfo.DataBean> mBeans;
    private ChangePriceDialog mDialog;

    /**
     * Stays 0 when no json extra arrives, and 0 is then what the presenter receives.
     */
    private int uID = 0;

    @Override
    protected void initView() {
        setBackView(R.mipmap.nav_return);
        setTitleAndBackground(R.color.white,
                getResources().getString(R.string.my_shop_order),
                getResources().getColor(R.color.seller_text));
        setSwipeRefresh(R.color.bg_shade_red_start);
    }

    @Override
    protected void initData() {
        mBeans = new ArrayList<>();
        mAdapter = new MyShopOrderAdapter(R.layout.seller_order_item, mBeans);
        mDialog = new ChangePriceDialog(this, R.style.dialog_custom);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        getRecyclerView().setLayoutManager(manager);
        getRecyclerView().setAdapter(mAdapter);
        WeakReference<SellerOrderActivity> weakReference = new WeakReference<>(this);
        mPresenter = new SellerOrderPresenter(weakReference.get(), new SellerOrderModel());

        // The extra is decoded as NewsUserBean. Integer.parseInt throws NumberFormatException if
        // its uId is not a decimal integer.
        String s = getIntent().getStringExtra("json");
        if(!StringUtils.isEmpty(s)) {
            NewsUserBean mNewsUserBean = new Gson().fromJson(s, NewsUserBean.class);
            uID = Integer.parseInt(mNewsUserBean.getuId());
        }
        mPresenter.getMyShopOrderInfo(uID);
    }

    @Override
    protected void initListener() {
        getSwipeRefresh().setOnRefreshListener(() -> {
            // Refresh reloads the whole list for the same uID; there is no page number.
            mPresenter.getMyShopOrderInfo(uID);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.btn_price){
                // A single dialog instance is reused, so the order number and amount are set on
                // every tap before show.
                mDialog.setOrderSn(mBeans.get(position).getOrderSn());
                mDialog.setText(mBeans.get(position).getPayMoneies());
                mDialog.show();
            }
        });

        // The dialog reports the order number it was given together with the entered price, and
        // both go to the presenter.
        mDialog.setChangePriceListener((orderSn, price) -> {
            mPresenter.setChangePriceInfo(orderSn, price);
        });
    }

    @Override
    public void onRackFail() {
        getSwipeRefresh().setRefreshing(false);
    }

    /**
     * Replaces the list wholesale each time; an empty list clears the screen.
     */
    @Override
    public void UpView(List<MyShopOrderInfo.DataBean> bases) {
        getSwipeRefresh().setRefreshing(false);
        mBeans.clear();
        mBeans.addAll(bases);
        mAdapter.notifyDataSetChanged();
    }
}
