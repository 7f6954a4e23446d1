/*
 * Declares the roles for a seller's live broadcast screen. The view forwards its lifecycle,
 * configuration changes and touch events to the presenter, which also sets beauty levels, loads
 * the broadcast's commodities and creates the room. The view reports back network state, closing
 * and the commodity count.
 */
package com.solveren.haima.contract;

import android.content.res.Configuration;
import android.view.MotionEvent;

import com.solveren.haima.DataInfo.BroadcastCommodityInfo;
import com.solveren.haima.DataInfo.BroadcastManageInfo;
import com.solveren.haima.DataInfo.GetRoomInfo;

public interface BroadcastDetailContract {
    interface View{
        void startBroadcast();

        void close(boolean flow);

        void upNetwork(int type);

        void GoClose(long userId);

        void CommodityNumber(String size);
    }

    interface Presenter{
        /**
         * initData receives the broadcast record chosen on the manage screen, before the broadcast
         * starts.
         */
        void initData(BroadcastManageInfo.DataBean item);

        void setBeauty(int mBeautyProgress,int mWhiteProgress);

        void onDestroy();

        void onConfigurationChanged(Configuration newConfig);

        void close();

        /**
         * sellerId arrives as a String here, while Model.getBroadcastCommodityList takes a long
         * sellerId.
         */
        void getBroadcastCommodityList(String sellerId,long userId);

        void onTouchEvent(MotionEvent event);

        void onClick(int position);

        void createRoom(String sellerId,String categoryId,String broadcastId,int shopType);
    }

    interface Model{
        void getBroadcastCommodityList(String token, long sellerId, Integer page_num, LogCb logCb);

        void createRoom(String sellerId,String categoryId,String broadcastId,int shopType, Model.LogRoomCb roomLibCb);

        /**
         * LogCb has no failure method, and LogRoomCb reports a GetRoomInfo or an error message.
         */
        interface LogCb{
            void onSuccess(BroadcastCommodityInfo info);
        }
        interface LogRoomCb{
            void onSuccess(GetRoomInfo info);

            void onFail(String msg);
        }
    }
}
