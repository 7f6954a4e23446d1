/*
 * Holds two requests for the user screen: refreshing login data for a known user id, and loading a
 * paged recommendation list that needs no token. Each passes HttpEngine an Observer that forwards
 * a non-null response to onSuccess and otherwise calls onFail. Login failures carry no message,
 * while list failures carry text.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.RecommendInfo;
import com.solveren.haima.DataInfo.SystemLoginInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.MyUserContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class MyUserModel implements MyUserContract.Model {
    @Override
    public void login(String uid, String appTokenId, final LogCb callback) {
        // An empty uid ends the call silently with no callback, which also keeps Integer.parseInt
        // from seeing an empty string; a non-numeric uid still throws NumberFormatException below.
        if(StringUtils.isEmpty(uid)){
            return;
        }
        HttpEngine.getLoginData(appTokenId, Integer.parseInt(uid), new Observer<SystemLoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    // The login failure callback takes no argument, so the cause shows up only in
                    // the printed stack trace.
                    callback.onFail();
                }
            }

            @Override
            public void onNext(SystemLoginInfo systemLoginInfo) {
                if (systemLoginInfo != null) {
                    callback.onSuccess(systemLoginInfo);
                } else {
                    callback.onFail();
                }
            }
        });
    }

    @Override
    public void showList(int start, int pageSize, final LogList callback) {
        // No token or user id is sent, and start and pageSize reach HttpEngine unchanged, unlike
        // MyBrowseModel, which multiplies its page number.
        HttpEngine.getShowList(start, pageSize, new Observer<RecommendInfo>() {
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
                    public void onNext(RecommendInfo recommendInfo) {
                        if (recommendInfo != null) {
                            callback.onSuccess(recommendInfo);
                        } else {
                            callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                }
        );
    }
}
