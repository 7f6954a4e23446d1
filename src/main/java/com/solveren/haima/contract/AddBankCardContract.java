/*
 * Declares the roles for a bank card step whose presenter sends a token and code to the model,
 * which answers with an AccountCapitalInfo. The view declares no methods.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.AccountCapitalInfo;

public interface AddBankCardContract {

    interface View{

    }

    interface Presenter{
        void next(String token, String code);
    }

    interface Model{
        void next(String token, String code, LogCb cb);

        interface LogCb{
            void onSuccess(AccountCapitalInfo info);

            void onFail(String msg);
        }
    }
}
