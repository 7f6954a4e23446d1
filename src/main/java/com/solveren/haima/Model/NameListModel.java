/*
 * Manages a user's list of identity verification records: loading them, deleting one by id, and
 * marking one as default. All three calls go through HttpEngine with an Observer that logs errors
 * and reports the generic server-busy text. A non-null response goes to the callback's onSuccess,
 * and a null response is treated as a failure. Delete and default share the LogResult callback and
 * the ResultInfo reply type.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.NameListInfo;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.NameListContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class NameListModel implements NameListContract.Model {
    @Override
    public void getList(int userId, String token, final LogCb callback) {
        HttpEngine.getAuthList(token, userId, new Observer<NameListInfo>() {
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
            public void onNext(NameListInfo nameListInfo) {
                UIUtils.getGSonString(nameListInfo);
                if (nameListInfo != null) {
                    callback.onSuccess(nameListInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void deleteAuth(String token, int authId, final LogResult callback) {
        HttpEngine.deleteAuth(token, authId, new Observer<ResultInfo>() {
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
            public void onNext(ResultInfo resultInfo) {
                UIUtils.getGSonString(resultInfo);
                if (resultInfo != null) {
                    callback.onSuccess(resultInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void defaultAuth(String token, int authId, int userId, boolean isDefault, final LogResult callback) {
        HttpEngine.defaultAuth(token, authId, userId, isDefault, new Observer<ResultInfo>() {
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
            public void onNext(ResultInfo resultInfo) {
                UIUtils.getGSonString(resultInfo);
                // Only null counts as failure here; any status carried inside ResultInfo is left
                // for the callback to inspect.
                if (resultInfo != null) {
                    callback.onSuccess(resultInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
