/*
 * Requests seller home data with a caller-built nonce and timestamp and passes the SellerHomeInfo
 * reply to the callback.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.SellerHomeInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.SellerHomeContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class SellerHomeModel implements SellerHomeContract.Model {
    @Override
    public void upAccount(long timestamp, String signatureNonce, final LogCb callback) {
        // HttpEngine.SellerHome takes the nonce before the timestamp, the reverse of this method's
        // own parameter order.
        HttpEngine.SellerHome(signatureNonce, timestamp, new Observer<SellerHomeInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    // Here the raw exception message goes to onFail and may be null, whereas a
                    // null reply gets the server_busy text.
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onNext(SellerHomeInfo sellerHomeInfo) {
                UIUtils.getGSonString(sellerHomeInfo);
                if (sellerHomeInfo != null) {
                    callback.onSuccess(sellerHomeInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });
    }
}
