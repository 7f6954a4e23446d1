/*
 * Fetches search suggestions for a product name, and a hot list, through HttpEngine, handing each
 * reply to its callback. On failure, each method passes the exception's own message to onFail. A
 * null reply produces no callback at all.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.GetHotListInfo;
import com.solveren.haima.DataInfo.SearchListInfo;
import com.solveren.haima.contract.SearchHomeContract;
import com.solveren.haima.retrofit.HttpEngine;

import rx.Observer;

public class SearchHomeModel implements SearchHomeContract.Model {
    @Override
    public void getList(String productName, final LogCb callback) {
        HttpEngine.getKeyWord(productName, new Observer<SearchListInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    // e.getMessage() can be null, so onFail may receive null rather than text.
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onNext(SearchListInfo searchListInfo) {
                // A null reply neither succeeds nor fails, which leaves the caller without a
                // result.
                if (searchListInfo != null) {
                    callback.onSuccess(searchListInfo);
                }
            }
        });
    }

    @Override
    public void getHotList(final LogHot callback) {
        // Takes no input; the same error and null-reply handling as getList applies.
        HttpEngine.getHotList(new Observer<GetHotListInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onNext(GetHotListInfo getHotListInfo) {
                if (getHotListInfo != null) {
                    callback.onSuccess(getHotListInfo);
                }
            }
        });
    }
}
