/*
 * Fetches a page of the buyer's orders, taking the session token and user id from the first
 * locally cached BuyerLoginCache row rather than from the caller. The HttpEngine result is relayed
 * to the callback: non-null data goes to onSuccess, while errors and null data go to onFail with
 * the server-busy string.
 */
package com.solveren.haima.Model;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.MyOrderInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.MyOrderContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import java.util.List;

import org.litepal.LitePal;

import rx.Observer;

public class MyOrderModel implements MyOrderContract.Model {
    @Override
    public void getMyOrderInfo(int start, int pageSize, final LogCb callback) {
        // With no cached login the method returns early and the callback is never called, so the
        // caller sees neither success nor failure.
        List<BuyerLoginCache> users = LitePal.findAll(BuyerLoginCache.class);
        if (users.size() == 0) {
            return;
        }
        // start and pageSize are passed through unchanged; the stored UID is a string, and
        // Integer.parseInt throws NumberFormatException here, before any request, if it is not a
        // plain integer.
        HttpEngine.getMyOrderInfo(users.get(0).getToken(), start, pageSize, Integer.parseInt(users.get(0).getUID()), new Observer<MyOrderInfo>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
            @Override
            public void onNext(MyOrderInfo myOrderInfo) {
                UIUtils.getGSonString(myOrderInfo);
                if (myOrderInfo != null) {
                    callback.onSuccess(myOrderInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
