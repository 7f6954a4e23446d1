/*
 * Three request wrappers for the goods shown during a broadcast: the list attached to one
 * broadcast, a paged list chosen by type, and a text search. Each gives HttpEngine an anonymous
 * Observer. A non-null response goes to cb.onSuccess, while a transport error or a null body goes
 * to cb.onFail with the server_busy string. The paged list and the search both return
 * BroadcastCommodityTopInfo, so they share TopLogCb, and one handler can show either result.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.BroadcastCommodityInfo;
import com.solveren.haima.DataInfo.BroadcastCommodityTopInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.BroadcastCommodityContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class BroadcastCommodityModel implements BroadcastCommodityContract.Model {
    @Override
    public void getBroadcastCommodityList(String userId, long shopId, Integer broadcastId, final LogCb cb) {
        HttpEngine.getBroadcastCommodityList(userId, shopId, broadcastId, new Observer<BroadcastCommodityInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                // cb is null-checked only on error paths; every onNext in this class calls it
                // directly, so callers pass a non-null cb.
                if (null != cb) {
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(BroadcastCommodityInfo info) {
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
    public void getBroadcastCommodityTop(String userId, long shopId, Integer type, Integer currentPage, final TopLogCb cb) {
        // type and currentPage are boxed Integers passed through unchanged. The current page is
        // tracked by the caller, since this class keeps no state between calls.
        HttpEngine.getBroadcastCommodityTop(userId, shopId, type, currentPage, new Observer<BroadcastCommodityTopInfo>() {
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
            public void onNext(BroadcastCommodityTopInfo info) {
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
    public void searchCommodity(String userId, long shopId, String content, Integer type, final TopLogCb cb) {
        // This search goes to HttpEngine.searchLiveCommodity, not the searchCommodity that
        // BroadcastAddCommodityModel calls, and it also sends type.
        HttpEngine.searchLiveCommodity(userId, shopId, content, type, new Observer<BroadcastCommodityTopInfo>() {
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
            public void onNext(BroadcastCommodityTopInfo info) {
                UIUtils.getGSonString(info);
                if (null != info) {
                    cb.onSuccess(info);
                } else {
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
