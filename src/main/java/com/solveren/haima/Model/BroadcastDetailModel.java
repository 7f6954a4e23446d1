/*
 * Two request wrappers for the broadcast detail screen: creating a chat room and loading the
 * broadcast's goods list. createRoom reports failure with a fixed literal message, not the
 * server_busy resource, and calls cb without a null check on both paths. getBroadcastCommodityList
 * only logs errors and drops a null body, so its caller hears back only on success.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.BroadcastCommodityInfo;
import com.solveren.haima.DataInfo.GetRoomInfo;
import com.solveren.haima.contract.BroadcastDetailContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class BroadcastDetailModel implements BroadcastDetailContract.Model {
    @Override
    public void createRoom(String userId, String sessionKey, String shopId, int authorId,LogRoomCb cb) {
        HttpEngine.createRoom(userId, sessionKey, shopId, authorId, new Observer<GetRoomInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                // The same literal is used here and for a null body below, so the caller cannot
                // tell a network failure from an empty reply.
                cb.onFail("无法创建聊天室，开始推流直播失败!!!");
            }

            @Override
            public void onNext(GetRoomInfo info) {
                UIUtils.getGSonString(info);
                if (null != info) {
                    cb.onSuccess(info);
                } else {
                    cb.onFail("无法创建聊天室，开始推流直播失败!!!");
                }
            }
        });

    }

    @Override
    public void getBroadcastCommodityList(String userId, long shopId, Integer broadcastId, LogCb cb) {
        HttpEngine.getBroadcastCommodityList(userId, shopId, broadcastId, new Observer<BroadcastCommodityInfo>() {
            @Override
            public void onCompleted() {

            }

            // LogCb gets no failure call on this path; the error only reaches the log.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
            }

            @Override
            public void onNext(BroadcastCommodityInfo info) {
                UIUtils.getGSonString(info);
                if (null != info) {
                    cb.onSuccess(info);
                }
            }
        });
    }

}
