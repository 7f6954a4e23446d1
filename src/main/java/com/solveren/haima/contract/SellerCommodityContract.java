/*
 * Lists the seller's commodities a page at a time, filtered by status, with a search by name. Both
 * Model calls report SellerCommodityListInfo through the same LogCb, so a caller cannot tell list
 * results from search results by callback type.
 */
package com.solveren.haima.contract;

import android.content.Intent;

import com.solveren.haima.DataInfo.SellerCommodityListInfo;

import java.util.List;

public interface SellerCommodityContract {
    interface Presenter {

        void getSellerCommodityListInfo(int page, int status);

        void getSearchCommodityInfo(String name);

        void onClick();

        /**
         * Takes the whole DataBean list and a status but no position.
         */
        void onItemChildClick(List<SellerCommodityListInfo.DataBean> dataBeans, int status);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface Model {
        /**
         * Adds a token, pageSize, a boolean recommend, a timestamp and a name that
         * Presenter.getSellerCommodityListInfo does not take.
         */
        void getSellerCommodityListInfo(String token, int page, int pageSize, int type, boolean recommend, long timestamp, String name, LogCb logCb);

        void getSearchCommodityInfo(String token, String name, long timestamp, LogCb logCb);

        interface LogCb {
            void onSuccess(SellerCommodityListInfo data);

            void onFail(String msg);
        }
    }

    interface View {
        void UpView(SellerCommodityListInfo data);

        void onRackFail();
    }
}
