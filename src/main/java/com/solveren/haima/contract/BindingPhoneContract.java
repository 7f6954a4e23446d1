/*
 * Declares the roles for binding a phone number during a third-party sign-in. send requests a code
 * and reports a PhoneLoginInfo, and next completes the sign-in and returns an LcPersonalInfo.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.DataInfo.PhoneLoginInfo;

public interface BindingPhoneContract {
    interface View{
        void SendSuccess();
    }

    interface Presenter{
        void send(String ClientId, String mobile, String channel);

        void next(String mobile, String code, String nickname, String head_ico,
                  String oauth_user_id, String oauth_token);

    }

    interface Model{
        void send(String userId, String token, String phoneNumber,String phoneCode,String deviceId, LogSend cb);

        /**
         * Beyond what the presenter's next receives, the model also needs sourcesUid, sex and
         * clientId, so the presenter provides them itself.
         */
        void next(String nickname, String head_ico, String sourcesUid, String oauth_user_id, String sex,
                             String oauth_token, String clientId, LogNextCb cb);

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
