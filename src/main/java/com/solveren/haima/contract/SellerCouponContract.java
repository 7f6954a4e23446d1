/*
 * Lists shop coupons a page at a time, filtered by status. The Model adds a token and pageSize and
 * reports ShopCouponListInfo through LogCb. The View has UpView and onRackFail.
 */
package com.solveren.haima.contract;

import android.app.Activity;

import com.solveren.haima.DataInfo.ShopCouponListInfo;

import java.util.List;

public interface SellerCouponContract {
    interface Presenter {
        /**
         * timestamp is an int here but a long in the Model. It widens to long without a cast, and
         * an int holds at most 2147483647, which covers epoch seconds but not epoch milliseconds.
         */
        void getShopCouponListInfo(int timestamp, int page, int status);

        void onClick(Activity activity);

        void onItemChildClick(List<ShopCouponListInfo.DataBean> dataBeans, int status, Activity activity);
    }

    interface Model {
        void getShopCouponListInfo(String token, int page, int pageSize, int type, long timestamp, LogCb logCb);

        interface LogCb {
            void onSuccess(ShopCouponListInfo data);

            void onFail(String msg);
        }
    }

    interface View {
        void UpView(ShopCouponListInfo data);

        void onRackFail();
    }
}
