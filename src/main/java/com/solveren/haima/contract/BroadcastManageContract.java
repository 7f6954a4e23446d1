/*
 * Declares the roles for a seller's broadcast list. It loads the list, closes a broadcast, handles
 * row clicks, and takes the runtime permission result that the view forwards.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.BroadcastManageInfo;
import com.solveren.haima.DataInfo.BroadcastTypeInfo;

import java.util.List;

public interface BroadcastManageContract {
    interface View{
        void setRefresh();

        void upView(List<BroadcastManageInfo.DataBean> list);
    }

    interface Presenter{
        void getBroadcastList();

        void closeBroadcast(Integer broadcastId, String reviewStatus);

        /**
         * type selects which control was clicked and position selects the row within the list
         * given to upView.
         */
        void initClick(int type,int position);

        void onRequestPermissionsResult(int requestCode,  String[] permissions,
                                               int[] grantResults);
    }

    interface Model{
        void getBroadcastList(String token, long sellerId,LogCb cb);
        /**
         * reviewStatus is passed as a string, and success yields a BroadcastTypeInfo through
         * DeleteLogCb.
         */
        void closeBroadcast(String token, long sellerId,Integer broadcastId, String reviewStatus,
                                    DeleteLogCb cb);

        interface LogCb{
            void onSuccess(BroadcastManageInfo info);

            void onFail(String msg);
        }

        interface DeleteLogCb{
            void onSuccess(BroadcastTypeInfo info);

            void onFail(String msg);
        }
    }
}
