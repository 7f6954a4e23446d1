/*
 * Loads a seller's shop orders and lets the seller change an order's price, using the first
 * locally cached seller record for the token and store id. Each order fetch replaces the contents
 * of one shared list and hands that list to the view. A successful price change reloads orders
 * with the user id remembered from the last fetch, so getMyShopOrderInfo should run before
 * setChangePriceInfo.
 */
package com.solveren.haima.Presenter;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.ChangePriceInfo;
import com.solveren.haima.DataInfo.MyShopOrderInfo;
import com.solveren.haima.Model.SellerOrderModel;
import com.solveren.haima.contract.SellerOrderContract;
import com.solveren.haima.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SellerOrderPresenter implements SellerOrderContract.Presenter {

    private final SellerOrderContract.View mView;
    private final SellerOrderModel mModel;

    /**
     * The same list instance is reused across fetches; it is cleared and refilled on each success,
     * so the view always receives this one object.
     */
    private final List<MyShopOrderInfo.DataBean> data;
    private final List<SellerShopCache> mSellerShopCaches;

    private int uId;

    public SellerOrderPresenter(SellerOrderContract.View view, SellerOrderModel model){
        this.mView=view;
        this.mModel=model;
        data=new ArrayList<>();

        // Read once at construction. Every request uses element 0, so an empty cache makes the
        // network calls throw IndexOutOfBoundsException.
        mSellerShopCaches = LitePal.findAll(SellerShopCache.class);

    }

    @Override
    public void getMyShopOrderInfo(int userInfoId) {
        // Stored so that a later price change can reload this same user's orders.
        this.uId=userInfoId;
        mModel.getMyShopOrderInfo(mSellerShopCaches.get(0).getToken(), mSellerShopCaches.get(0).getStoreId(), uId, new SellerOrderContract.Model.LogCb() {
            @Override
            public void onSuccess(MyShopOrderInfo info) {
                // Only code 900 refreshes the list. Any other code leaves the previous data in
                // place and reports failure with the server message.
                if (info.getCode()== 900){
                    data.clear();
                    data.addAll(info.getData());
                    mView.UpView(data);
                }else {
                    mView.onRackFail();
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                mView.onRackFail();
                ToastUtil.showToast(msg);
            }
        });
    }


    @Override
    public void setChangePriceInfo(String OrderId, String UpPrice) {
        mModel.setChangePriceInfo(mSellerShopCaches.get(0).getToken(), OrderId, UpPrice, new SellerOrderContract.Model.Callback() {
                    @Override
                    public void onSuccess(ChangePriceInfo info) {
                        if (info.getCode()==981){
                           // On code 981 the whole list is fetched again rather than patched
                           // locally. uId is still 0 if no fetch has happened yet.
                           getMyShopOrderInfo(uId);
                        }else {
                            ToastUtil.showToast(info.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.showToast(msg);
                    }
                });
    }
}
