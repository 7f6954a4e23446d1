/*
 * Covers login and a paged recommended list. Presenter.login takes no arguments while Model.login
 * needs an account and password, so whatever implements login must get them itself. LogCb.onFail
 * carries no message, like View.LoginFailMsg. LogList.onFail carries a String, like onListFail.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.RecommendInfo;
import com.solveren.haima.DataInfo.SystemLoginInfo;

public interface MyUserContract {
    interface Model {
        void login(String account, String pwd, LogCb logCb);
        void showList(int page, int pageSize, LogList logList);

        interface LogCb {
            void onSuccess(SystemLoginInfo data);
            void onFail();
        }

        interface LogList{
            void onSuccess(RecommendInfo data);
            void onFail(String data);
        }
    }

    interface Presenter {
        void login();
        void start(int type);
        void commodity(Integer position);
        void showList(int page, int pageSize);
    }

    interface View {
        void LoginSuccessMsg(SystemLoginInfo data);
        void LoginFailMsg();
        void onListSuccess(RecommendInfo data);
        void onListFail(String msg);
    }
}
