/*
 * Fetches one page of a shop's coupon list, selected by type, and reports the ShopCouponListInfo
 * reply to the callback. Errors and null replies both become onFail with the localized server_busy
 * text.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.ShopCouponListInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.SellerCouponContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class SellerCouponModel implements SellerCouponContract.Model {
    @Override
    public void getShopCouponListInfo(String shopId, int page, int pageSize, int type, long timestamp, final LogCb callback) {
        // page, pageSize, type and the caller's timestamp pass through unchanged, and no range
        // checks happen here.
        HttpEngine.getShopCouponListInfo(shopId, page, pageSize, type, timestamp, new Observer<ShopCouponListInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The exception text is kept only in the log.
                LogUtils.i("e:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(ShopCouponListInfo shopCouponListInfo) {
                UIUtils.getGSonString(shopCouponListInfo);
                if (shopCouponListInfo != null) {
                    callback.onSuccess(shopCouponListInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });
    }
}
