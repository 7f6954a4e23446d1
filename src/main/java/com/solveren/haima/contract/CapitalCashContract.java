/*
 * Declares a cash withdrawal and confirmation flow, split between a Presenter that takes form
 * input and a Model that reports results asynchronously through LogCash or LogCb. The Model
 * signatures add a timestamp and token that the Presenter signatures lack.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.CashConfirmInfo;
import com.solveren.haima.DataInfo.ResultInfo;

public interface CapitalCashContract {
    interface Presenter {
        void setCash(String surplus, String name, String account, String IFSC, String remark, String code);
        void setCashConfirm(String id, String type, String code);
    }

    interface Model {
        /**
         * The order differs from Presenter.setCash: here account comes before name, and the amount
         * is called money instead of surplus. Arguments must be matched by meaning, not by
         * position.
         */
        void setCash(String account, String bank, String name, String IFSC, String remark, String money, long timestamp, String token, LogCash logCash);
        void setCashConfirm(String token,long timestamp,String type,LogCb logCb);

        interface LogCash{
            void onSuccess(ResultInfo data);
            void onFail(String msg);
        }

        interface LogCb{
            void onSuccess(CashConfirmInfo data);
            void onFail(String msg);
        }
    }
}
