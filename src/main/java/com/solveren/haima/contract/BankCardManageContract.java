/*
 * Declares the roles for a bank card list that can be loaded and can have a card deleted.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.BankCardListInfo;
import com.solveren.haima.DataInfo.ResultInfo;

public interface BankCardManageContract {
    interface View{
        void success(BankCardListInfo info);
    }

    interface Presenter{
        void getList();

        /**
         * The presenter gets only the card id and token, and Model.deleteBank also requires userId
         * and uPage, so the presenter supplies those.
         */
        void deleteBank(int _id, String token);
    }

    interface Model{
        void getList(long userId,String token,LogCb cb);

        /**
         * Here the token comes first and the card id second, the reverse of the presenter's order.
         */
        void deleteBank(String token, int bankId, long userId, String uPage, LogDelete logDelete);
        interface LogCb{
            void onSuccess(BankCardListInfo info);

            void onFail(String msg);
        }

        interface LogDelete{
            void onSuccess(ResultInfo info);

            void onFail(String msg);
        }
    }
}
