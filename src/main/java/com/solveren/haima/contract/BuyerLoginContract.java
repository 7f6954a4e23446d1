/*
 * Declares the roles for buyer sign-in. The paths are password, SMS code, QQ and Weibo, plus
 * restoring an account after logout. The view is told only when a code was sent, and every other
 * outcome goes through the model callbacks chosen per call.
 */
package com.solveren.haima.contract;

import android.content.Intent;

import com.solveren.haima.DataInfo.LcLoginInfo;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.DataInfo.PhoneLoginInfo;
import com.solveren.haima.DataInfo.SystemLoginInfo;

public interface BuyerLoginContract {

    interface View{
        void SendSuccess();
    }

    interface Presenter{
        void onViewClick(int id);
        void login(String userName, String pwd);
        void send(String ClientId, String mobile, String channel);

        void next(String userId, String deviceId, String phoneCode, String deviceType);

        /**
         * Activity results reach the presenter through this method, so the hosting screen must
         * forward them.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void wbLogin(String openId, String nickName);

        void qqLogin(String openId);

        void restoreLogout(String deviceType ,String sellerId, String userName, String pwd);


        void pwdLogin(String userName, String pwd);
    }

    interface Model{
        /**
         * login and pwdLogin both take a user name and password but use different callbacks. login
         * yields a SystemLoginInfo through LogCb, and pwdLogin yields an LcLoginInfo through
         * LogBuyer.
         */
        void login(String userName, String pwd, LogCb cb);

        /**
         * The model needs phoneType, deviceId and userId in addition to the presenter's three send
         * arguments, so the presenter supplies them.
         */
        void send(String clientId, String scenario,String phoneType,String deviceId,String userId, LogSend cb);

        /**
         * restoreLogout is the only call that reports an LcPersonalInfo, through LogLcCb.
         */
        void restoreLogout(String deviceType,String sellerId, String userName, String pwd,String deviceId, LogLcCb cb);

        void next(String clientId, String scenario, String deviceId, String deviceType,String sellerId, LogBuyer lcCb);

        /**
         * The presenter's wbLogin receives only openId and nickName, so it must fill accessToken,
         * userNo, id and mobile itself.
         */
        void wbLogin(String accessToken, String userNo, String id,String mobile, LogBuyer cb);

        void qqLogin(String userNo, String onlyTag, String sellerId, LogBuyer cb);

        void pwdLogin(String userName, String pwd, String deviceId, String userNo, LogBuyer cb);

        interface LogLcCb{
            void onSuccess(LcPersonalInfo info);

            void onFail(String msg);
        }

        interface LogCb{
            void onSuccess(SystemLoginInfo info);

            void onFail(String msg);
        }
        /**
         * next, wbLogin, qqLogin and pwdLogin all report through LogBuyer, so a single handler can
         * treat every one of those paths the same way.
         */
        interface LogBuyer{
            void onSuccess(LcLoginInfo info);

            void onFail(String msg);
        }

        interface LogSend{
            void onSendSuccess(PhoneLoginInfo info);

            void onSendFail(String msg);
        }
    }

}
