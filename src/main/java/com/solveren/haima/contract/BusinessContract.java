/*
 * Declares the roles for seller sign-in, either by SMS code or by password. Code sending reports a
 * GetCodeInfo, and both sign-in paths report a ValidateCodeInfo through LogSeller.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.ValidateCodeInfo;

public interface BusinessContract {
    interface View{
        void SendSuccess();
    }

    interface Presenter{
        /**
         * The parameter names differ from Model.next, which takes clientId, scenario and deviceId,
         * so the presenter decides how its values map onto them.
         */
        void next(String userId, String deviceId, String phoneCode);

        void send(String ClientId, String scenario);
        void pwdLogin(String userName, String pwd, String id, String type);

    }

    interface Model{

        void send(String clientId, String scenario, LogSend cb);

        void next(String clientId, String scenario, String deviceId, LogSeller cb);
        void pwdLogin(String userName, String pwd, String id,String type, LogSeller cb);

        interface LogSend{
            void onSendSuccess(GetCodeInfo info);

            void onSendFail(String msg);
        }
        interface LogSeller{
            void onSuccess(ValidateCodeInfo info);

            void onFail(String msg);
        }
    }
}
