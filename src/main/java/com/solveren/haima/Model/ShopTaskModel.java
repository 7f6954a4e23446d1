/*
 * Makes two requests with a caller-supplied nonce and timestamp. One loads the shop's task data as
 * ShopTaskInfo for a LogCb; the other calls goToShop and returns a GetCodeInfo to a LogResult.
 * Both share one handling path: a non-null reply reaches onSuccess, and an error or a null reply
 * reaches onFail with the localized server_busy text. The exception message stays in the log.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.ShopTaskInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.ShopTaskContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class ShopTaskModel implements ShopTaskContract.Model {
    @Override
    public void shopTask(String signatureNonce, long timestamp, final LogCb callback) {
        HttpEngine.setShopTask(signatureNonce, timestamp, new Observer<ShopTaskInfo>() {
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
            public void onNext(ShopTaskInfo shopTaskInfo) {
                UIUtils.getGSonString(shopTaskInfo);
                if (shopTaskInfo != null) {
                    callback.onSuccess(shopTaskInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });
    }

    @Override
    public void goToShop(String signatureNonce, long timestamp, final LogResult callback) {
        HttpEngine.goToShop(signatureNonce, timestamp, new Observer<GetCodeInfo>() {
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
            public void onNext(GetCodeInfo getCodeInfo) {
                // Its return value is dropped.
                UIUtils.getGSonString(getCodeInfo);
                if (getCodeInfo != null) {
                    callback.onSuccess(getCodeInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });
    }

}
