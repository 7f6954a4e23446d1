/*
 * Declares the roles for the paged list of commodities already on a broadcast. It supports loading
 * a page, pinning an item to the top, and searching, and setRefresh lets the view end its refresh
 * state.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.BroadcastCommodityInfo;
import com.solveren.haima.DataInfo.BroadcastCommodityTopInfo;
import com.solveren.haima.adapter.Bean.BroadcastCommodityBean;

import java.util.List;

public interface BroadcastCommodityContract {

    interface View{
        void success(List<BroadcastCommodityBean> list);

        void setRefresh();
    }

    interface Presenter{
        void getBroadcastCommodityList(Integer current_page);
        /**
         * position identifies the row, and broadcastProductTableId is the record that the model
         * pins.
         */
        void getBroadcastCommodityTop(Integer position,Integer broadcastProductTableId);

        void searchCommodity(String key,Integer current_page);
    }

    interface Model{
        void getBroadcastCommodityList(String token, long sellerId,Integer current_page, LogCb logCb);
        void getBroadcastCommodityTop(String token, long sellerId,Integer _id,Integer position, TopLogCb cb);

        /**
         * The argument order here is productName, sellerId and then token, unlike the list and top
         * calls, which start with token. Search reports through TopLogCb and yields a
         * BroadcastCommodityTopInfo, not a list.
         */
        void searchCommodity(String productName, long sellerId, String token, Integer page_num, TopLogCb sLogCb);

        interface LogCb{
            void onSuccess(BroadcastCommodityInfo info);

            void onFail(String msg);
        }

        interface TopLogCb {
            void onSuccess(BroadcastCommodityTopInfo info);

            void onFail(String msg);
        }
    }
}
