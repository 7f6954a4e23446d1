/*
 * Lists the shop's orders a page at a time and changes an order's price. Order pages come back as
 * MyShopOrderInfo through LogCb, and price changes as ChangePriceInfo through Callback.
 * View.UpView takes only the DataBean list, not the whole info object.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.ChangePriceInfo;
import com.solveren.haima.DataInfo.MyShopOrderInfo;

import java.util.List;

public interface SellerOrderContract {
    interface Presenter {
        void getMyShopOrderInfo(int page);
        void setChangePriceInfo(String oid, String price);
    }

    interface Model {
        void getMyShopOrderInfo(String token, long timestamp, int page, LogCb logCb);
        /**
         * Takes the price as a String and, unlike getMyShopOrderInfo, no timestamp.
         */
        void setChangePriceInfo(String token, String oid, String price, Callback callback);

        interface Callback {
            void onSuccess(ChangePriceInfo data);

            void onFail(String msg);
        }

        interface LogCb {
            void onSuccess(MyShopOrderInfo data);

            void onFail(String msg);
        }
    }

    interface View {
        void UpView(List<MyShopOrderInfo.DataBean> dataBeans);

        void onRackFail();
    }
}
