/*
 * Requests one page of the user's browsing history, turning a page number into a pair of offsets
 * before calling HttpEngine. The parsed MyBrowseInfo, or a failure message, is then reported
 * through the callback.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.MyBrowseInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.MyBrowseContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class MyBrowseModel implements MyBrowseContract.Model {
    @Override
    public void getMyBrowseInfo(String token, int start, int pageSize, int userId, final LogCb callback) {
        // Here start is a page number, not an offset: with start 3 and pageSize 10 it becomes 30,
        // and the call below sends 20 and 30, so page 1 maps to 0 and 10.
        start=pageSize*start;
        HttpEngine.getMyBrowseInfo(token, start - pageSize, start, userId, new Observer<MyBrowseInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    // Unlike most of these models, the failure text begins with the exception
                    // message, followed by the server-busy string.
                    callback.onFail(e.getMessage()+UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(MyBrowseInfo myBrowseInfo) {
                if (myBrowseInfo != null) {
                    callback.onSuccess(myBrowseInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
