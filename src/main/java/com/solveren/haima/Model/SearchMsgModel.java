/*
 * Requests search message data from HttpEngine with no arguments and hands each reply to the
 * callback.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.SearchMsgInfo;
import com.solveren.haima.contract.SearchMsgContract;
import com.solveren.haima.retrofit.HttpEngine;

import rx.Observer;

public class SearchMsgModel implements SearchMsgContract.Model {
    @Override
    public void getData(final LogCb callback) {
        HttpEngine.getKeyWord(new Observer<SearchMsgInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SearchMsgInfo searchMsgInfo) {
                // The reply goes to onSuccess without a check, including a null one.
                callback.onSuccess(searchMsgInfo);
            }
        });
    }
}
