/*
 * Loads a shop's commodity list, either paged or filtered by a search key, and reports it to one
 * callback type. Both methods deliver SellerCommodityListInfo under the same rules. A non-null
 * reply goes to onSuccess, and a null reply goes to onFail with the server_busy text. An error
 * goes to onFail with the exception message followed by that text.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.SellerCommodityListInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.SellerCommodityContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class SellerCommodityModel implements SellerCommodityContract.Model {
    @Override
    public void getSellerCommodityListInfo(String shopId, int page, int pageSize, int syMarketQuantity, boolean bySuppFlag, long timestamp, String signatureNonce, final LogCb callback) {
        HttpEngine.getSellerCommodityListInfo(shopId, page, pageSize, syMarketQuantity, bySuppFlag, timestamp, signatureNonce, new Observer<SellerCommodityListInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    // For a message of timeout, the caller sees timeout immediately followed by
                    // the server_busy text, with no separator.
                    callback.onFail(e.getMessage()+UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(SellerCommodityListInfo sellerCommodityListInfo) {
                if (sellerCommodityListInfo != null) {
                    callback.onSuccess(sellerCommodityListInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });
    }

    @Override
    public void getSearchCommodityInfo(String shopId, String key, long timestamp, final LogCb callback) {
        HttpEngine.getSearchCommodityInfo(shopId, key, timestamp, new Observer<SellerCommodityListInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFail(e.getMessage()+UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(SellerCommodityListInfo sellerCommodityListInfo) {
                if (sellerCommodityListInfo != null) {
                    callback.onSuccess(sellerCommodityListInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });
    }


}
