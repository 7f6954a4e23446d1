/*
 * Declares the roles for a viewer's live broadcast screen. It loads the shop detail and the
 * products on offer, sends hearts, and follows the seller. The view is refreshed through upView,
 * upFollow, upZan and commodity.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.BroadShopInfo;
import com.solveren.haima.DataInfo.BroadcastCommodityInfo;
import com.solveren.haima.DataInfo.ResultInfo;

public interface BroadPlayerContract {

    interface View{
        void upView(BroadShopInfo info);
        void upFollow();
        void upZan();
        void commodity(String broadId);
    }

    interface Presenter{
        void getBroadDetail();
        void getAudienceProduct(String userNo,int num,String accessToken);
        /**
         * flow is passed on unchanged to Model.setHeart, and the view learns of success through
         * upZan.
         */
        void setHeart(int flow,String userNo,String broadId);
        void setFollow(String sellerId,String user_id,String access_token,String mobile,String broadId);
        void onClick(int  type);
    }

    interface Model{
        void getBroadShop(String accessToken,String userNo,String id,String sign,LogCb logCb);
        void setFollow(String userNo,String onlyTag,String sellerId,String access_token,String mobile, LogFollowCb cb);

        void getAudienceProduct(String userNo, int num, String accessToken, LogCommodityCb logCb);

        void setHeart(int flow, String userNo, String broadId, LogHeartCb logHeartCb);

        /**
         * LogCb, LogCommodityCb and LogHeartCb declare only onSuccess, so a failed request has no
         * callback path through them. Of the model's callbacks, only LogFollowCb has onFail.
         */
        interface LogCb{
            void onSuccess(BroadShopInfo info);
        }

        interface LogFollowCb{
            void onSuccess(ResultInfo info);
            void onFail(String msg);
        }

        interface LogCommodityCb{
            void onSuccess(BroadcastCommodityInfo info);
        }

        interface LogHeartCb{
            void onSuccess(ResultInfo info);
        }
    }
}
