/*
 * Declares the roles for a phone-verified account logout: first a verification code is sent, then
 * logout is submitted with the phone and code. The send callback uses onSendSuccess and onSendFail
 * rather than onSuccess and onFail.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.DataInfo.PhoneLoginInfo;

public interface AuthenticationContract {
    interface View{
        void SendSuccess();
    }

    interface Presenter{
        void send(String ClientId, String mobile, String channel);

        void logout(String token, String phone, String phoneCode);
    }

    interface Model{
        /**
         * The parameters differ from Presenter.send, which takes ClientId, mobile and channel, so
         * the presenter maps its own values onto userId, token, phoneNumber, phoneCode and
         * deviceId.
         */
        void send(String userId, String token, String phoneNumber,String phoneCode,String deviceId, LogSend cb);

        /**
         * On top of the phone and code, logout also needs sign, title and type, and it reports an
         * LcPersonalInfo.
         */
        void logout(String userId, String token, String phoneNumber, String phoneCode,String sign,
                    String title,String type, LogNextCb cb);

        interface LogSend{
            void onSendSuccess(PhoneLoginInfo info);

            void onSendFail(String msg);
        }

        interface LogNextCb{
            void onSuccess(LcPersonalInfo info);

            void onFail(String msg);
        }
    }
}
