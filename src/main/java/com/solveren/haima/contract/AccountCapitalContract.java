/*
 * Declares the view, presenter and model roles for an account capital screen, where the model
 * fetches an AccountCapitalInfo and returns it through LogCb.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.AccountCapitalInfo;
import com.solveren.haima.adapter.Bean.AccountCapitalBean;

import java.util.List;

public interface AccountCapitalContract {
    interface View{
        void success(AccountCapitalInfo info);

        void initView(List<AccountCapitalBean>list);

        void onCompleted();
    }

    interface Presenter{
        void getData();

        void initView();

        void initClick(int position);
    }

    interface Model{
        /**
         * Presenter.getData takes no arguments, so the presenter has to supply userId and token
         * itself.
         */
        void getData(long userId,String token,LogCb logCb);

        interface LogCb{
            void onSuccess(AccountCapitalInfo info);

            void onFail(String msg);
        }
    }
}
