/*
 * Declares the roles for binding a bank card, together with sending the SMS code that the card
 * form needs. Binding reports a GetCodeInfo through LogResult, and sending reports a
 * PhoneLoginInfo through LogSend, after which the view gets SendSuccess.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.PhoneLoginInfo;

public interface AddBankContract {

    interface View{
        void SendSuccess();
    }

    interface Presenter{
        void onClick(int i ,int height);
        void bindBankCard(String Upage, long userId, String originLabel,
                          String cardNumber, String userName, String cardMobile,
                          String cardMobileCode, String bankName, String bankArea,
                          String bankAreaCode);

        /**
         * send takes no arguments, while Model.send needs scene, scenario, channel, mobile and
         * clientId, so the presenter gathers these itself.
         */
        void send();
    }

    interface Model{
         /**
          * The model receives the same ten binding fields as the presenter and adds only the
          * callback.
          */
         void bindBankCard(String Upage, long userId, String originLabel,
                           String cardNumber, String userName, String cardMobile,
                           String cardMobileCode, String bankName, String bankArea,
                           String bankAreaCode, LogResult cb);

         void send(String scene, String scenario, String channel, String mobile, String clientId, LogSend cb);

        interface LogResult{
            void onSuccess(GetCodeInfo info);

            void onFail(String msg);
        }

        interface LogSend{
            void onSuccess(PhoneLoginInfo info);

            void onFail(String msg);
        }
    }
}
