/*
 * Declares the roles for picking shop commodities to add to a live broadcast. It lists, searches
 * and adds products, and can also pin or delete them, and the view receives the rebuilt
 * AddCommodityBean list.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.AddCommodityInfo;
import com.solveren.haima.DataInfo.ShopCommodityInfo;
import com.solveren.haima.adapter.Bean.AddCommodityBean;

import java.util.ArrayList;

public interface BroadcastAddCommodityContract {

    interface View{
        void upList(ArrayList<AddCommodityBean> list);
    }

    interface Presenter{
        void getBroadcastCommodity();

        /**
         * Most presenter methods take a list position, so the presenter holds the list that it
         * last gave to upList.
         */
        void setBroadcastCommodity(int position);

        void addBroadcastCommodity(int position);

        void searchCommodity(String key);

        void goTopBroadcastCommodity(int id);

        void deleteBroadcastCommodity(int position);
    }

    interface Model{
        void getBroadcastCommodity(String token, long sellerId, LogCb logCb);

        /**
         * This borrows BroadcastCommodityContract.Model.LogCb, so changing that callback also
         * changes this contract.
         */
        void getBroadcastCommodityList(String token, long sellerId, Integer page_num,
                                       BroadcastCommodityContract.Model.LogCb logCb);

        void searchCommodity(String token, long sellerId,String productName , LogCb logCb);

        /**
         * price and quantity are passed as strings, and success yields an AddCommodityInfo through
         * AddLogCb.
         */
        void addBroadcastCommodity(String token, long sellerId, int productId,
                                     String price, String quantity, AddLogCb addCb);

        interface LogCb{
            void onSuccess(ShopCommodityInfo info);

            void onFail(String msg);
        }

        interface AddLogCb{
            void onSuccess(AddCommodityInfo info);

            void onFail(String msg);
        }
    }
}
