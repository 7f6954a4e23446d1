/*
 * Four request wrappers for picking goods for a broadcast: list what a broadcast already carries,
 * list the shop's goods, search them by keyword, and add one. All follow one pattern. HttpEngine
 * gets an anonymous Observer, a non-null response goes to cb.onSuccess, and both a transport error
 * and a null body go to cb.onFail with the server_busy string. The error paths check cb for null,
 * but onNext does not, so callers pass a non-null cb. The list call takes its callback type from
 * BroadcastCommodityContract, the same LogCb that BroadcastCommodityModel uses for its identical
 * request.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.AddCommodityInfo;
import com.solveren.haima.DataInfo.BroadcastCommodityInfo;
import com.solveren.haima.DataInfo.ShopCommodityInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.BroadcastAddCommodityContract;
import com.solveren.haima.contract.BroadcastCommodityContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class BroadcastAddCommodityModel implements BroadcastAddCommodityContract.Model{
    @Override
    public void getBroadcastCommodityList(String userId, long shopId, Integer broadcastId, final BroadcastCommodityContract.Model.LogCb cb) {
        // broadcastId is a boxed Integer handed to HttpEngine unchanged, so a null is not caught
        // here.
        HttpEngine.getBroadcastCommodityList(userId, shopId, broadcastId, new Observer<BroadcastCommodityInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if(null != cb){
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(BroadcastCommodityInfo info) {
                UIUtils.getGSonString(info);
                if (null != info) {
                    cb.onSuccess(info);
                }else {
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void getBroadcastCommodity(String userId, long shopId,final LogCb cb) {
        // The shop's goods come back as ShopCommodityInfo, the same type searchCommodity delivers,
        // which is why both methods share this contract's LogCb.
        HttpEngine.getBroadcastCommodity(userId,shopId, new Observer<ShopCommodityInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if(null != cb){
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(ShopCommodityInfo info) {
                UIUtils.getGSonString(info);
                if (null != info) {
                    cb.onSuccess(info);
                }else {
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void addBroadcastCommodity(String userId, long shopId, int broadcastId, String commodityId, String commodityName, final AddLogCb cb) {
        // Both the commodity id and its display name are sent. The reply is an AddCommodityInfo
        // delivered through AddLogCb rather than LogCb.
        HttpEngine.addBroadcastCommodity(userId, shopId, broadcastId, commodityId, commodityName,new Observer<AddCommodityInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if(null != cb){
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(AddCommodityInfo info) {
                UIUtils.getGSonString(info);
                if (null != info) {
                    cb.onSuccess(info);
                }else {
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void searchCommodity(String userId, long shopId, String keyword, final LogCb cb) {
        // keyword is forwarded as given; this method does no trimming and no empty-string check.
        HttpEngine.searchCommodity(userId, shopId, keyword, new Observer<ShopCommodityInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if(null != cb){
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(ShopCommodityInfo info) {
                UIUtils.getGSonString(info);
                if (null != info) {
                    cb.onSuccess(info);
                }else {
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
