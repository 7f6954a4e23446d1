/*
 * Covers two shop order calls: fetching one page of the shop's orders and changing an order's
 * total price. Each forwards its arguments to HttpEngine and maps the outcome onto its own
 * callback type, LogCb for the list and Callback for the price change. A reply goes to onSuccess,
 * while an error or a null reply goes to onFail with the localized server_busy text. Neither
 * method signs the request here: only the token and, for the list, the timestamp are passed.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.ChangePriceInfo;
import com.solveren.haima.DataInfo.MyShopOrderInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.SellerOrderContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class SellerOrderModel implements SellerOrderContract.Model {
    @Override
    public void getMyShopOrderInfo(String token, long timestamp, int pageNum, final LogCb callback) {
        HttpEngine.getMyShopOrderInfo(token, timestamp, pageNum, new Observer<MyShopOrderInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:"+e.getMessage());
                if (callback != null) {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(MyShopOrderInfo myShopOrderInfo) {
                UIUtils.getGSonString(myShopOrderInfo);
                if (myShopOrderInfo != null) {
                    callback.onSuccess(myShopOrderInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });
    }

    @Override
    public void setChangePriceInfo(String token, String orderID, String priceTotal, final Callback callback) {
        // priceTotal travels as a String, so no number parsing or rounding happens here.
        HttpEngine.setChangePriceInfo(token, orderID, priceTotal, new Observer<ChangePriceInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Only the log keeps e's message.
                LogUtils.i("e:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(ChangePriceInfo changePriceInfo) {
                UIUtils.getGSonString(changePriceInfo);
                if (changePriceInfo != null) {
                    callback.onSuccess(changePriceInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });
    }
}
