/*
 * Two request wrappers for managing broadcasts: listing a shop's broadcasts, and closing one by
 * broadcast id and channel id. Both give HttpEngine an anonymous Observer, pass a non-null
 * response to cb.onSuccess, and turn a null body into cb.onFail with the server_busy string.
 * Errors are handled differently. getBroadcastList logs through LogUtils and sends plain
 * server_busy. closeBroadcast only prints the stack trace and puts the exception message in front
 * of that text.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.BroadcastManageInfo;
import com.solveren.haima.DataInfo.BroadcastTypeInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.BroadcastManageContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class BroadcastManageModel implements BroadcastManageContract.Model {
    @Override
    public void getBroadcastList(String userId, long shopId, final LogCb cb) {
        HttpEngine.getBroadcastList(userId, shopId, new Observer<BroadcastManageInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if (null != cb) {
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(BroadcastManageInfo info) {
                if (null != info) {
                    cb.onSuccess(info);
                } else {
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void closeBroadcast(String userId, long shopId, Integer broadcastId, String channelId, final DeleteLogCb cb) {
        // channelId is sent along with broadcastId, so the caller needs both for the broadcast
        // being closed.
        HttpEngine.closeBroadcast(userId, shopId, broadcastId, channelId, new Observer<BroadcastTypeInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (null != cb) {
                    // The message is joined to server_busy with no separator. When e.getMessage()
                    // is null, Java string concatenation puts the four letters "null" in front of
                    // it.
                    cb.onFail(e.getMessage() + UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(BroadcastTypeInfo info) {
                if (null != info) {
                    cb.onSuccess(info);
                } else {
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
