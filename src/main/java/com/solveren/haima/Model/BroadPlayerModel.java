/*
 * Four request wrappers for the live player: the broadcaster's shop goods, a room's product list,
 * a follow change and a heart action. Each gives HttpEngine an anonymous Observer and forwards a
 * non-null response to cb.onSuccess. Failure handling differs by method. setFollow alone reports
 * errors and null bodies through cb.onFail. The other three only log errors and drop null bodies,
 * so their callers get no callback in those cases. String arguments that HttpEngine takes as ints
 * are parsed here with Integer.parseInt.
 */
package com.solveren.haima.Model;

import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.DataInfo.BroadShopInfo;
import com.solveren.haima.DataInfo.BroadcastCommodityInfo;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.BroadPlayerContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class BroadPlayerModel implements BroadPlayerContract.Model {
    @Override
    public void getBroadShop(String authorId,String shopId, String keyword, String page, LogCb cb) {
        // The device token is read from saved preferences under "device_Token"; when nothing is
        // stored, the empty default is sent.
        HttpEngine.getBroadShop(authorId, shopId, PreferenceUtil.getDevice(UIUtils.getContext(), "device_Token", ""),
                keyword, page, new Observer<BroadShopInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.i("e:" + e.getMessage());
                    }

                    @Override
                    public void onNext(BroadShopInfo info) {
                        UIUtils.getGSonString(info);
                        if (null != info) {
                            cb.onSuccess(info);
                        }
                    }
                });
    }

    @Override
    public void getAudienceProduct(String roomId, int page, String pageSize, LogCommodityCb cb) {
        // pageSize arrives as a String and is parsed before the request starts, so "20" becomes
        // 20. An empty or null value throws NumberFormatException, and no request is made.
        HttpEngine.getAudienceProduct(roomId, page, Integer.parseInt(pageSize), new Observer<BroadcastCommodityInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
            }

            @Override
            public void onNext(BroadcastCommodityInfo info) {
                // Unlike the other three methods, this one skips UIUtils.getGSonString and goes
                // straight to the null check.
                if (null != info) {
                    cb.onSuccess(info);
                }
            }
        });
    }

    @Override
    public void setFollow(String userId, String deviceId, String shopId, String user_id_follow, String state, LogFollowCb cb) {
        // state is parsed the same way, so it must hold only an optional sign and digits, such as
        // "1" or "0".
        HttpEngine.setFollow(userId, deviceId, shopId, user_id_follow, Integer.parseInt(state), new Observer<ResultInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                // This is the only method in the class whose errors reach the caller, always as
                // the server_busy text.
                if (null != cb) {
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(ResultInfo info) {
                UIUtils.getGSonString(info);
                if (null != info) {
                    cb.onSuccess(info);
                } else {
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void setHeart(int roomId, String userId, String behavior, LogHeartCb cb) {
        // behavior must parse as an int. Errors below are only logged, and a null body produces no
        // callback.
        HttpEngine.setHeart(roomId, userId, Integer.parseInt(behavior), new Observer<ResultInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
            }

            @Override
            public void onNext(ResultInfo info) {
                UIUtils.getGSonString(info);
                if (null != info) {
                    cb.onSuccess(info);
                }
            }
        });
    }
}
