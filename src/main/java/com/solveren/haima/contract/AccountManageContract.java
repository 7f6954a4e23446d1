/*
 * Declares the roles for an account management screen that binds and unbinds QQ and Weibo, unbinds
 * WeChat, and logs out through a SellerOutDialog. The view only receives a rebuilt row list
 * through upView.
 */
package com.solveren.haima.contract;

import android.content.Intent;

import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.adapter.Bean.AccountManageBean;
import com.solveren.haima.view.dialog.SellerOutDialog;

import java.util.List;

public interface AccountManageContract {

    interface View{
        void upView(List<AccountManageBean>list);
    }

    interface Presenter{
        void upView();
        /**
         * The dialog is passed through so that a row click can lead to logout, which receives the
         * same dialog.
         */
        void onClick(int position,SellerOutDialog dialog);
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void logout(SellerOutDialog dialog);
        void bindQq(String openId);
        /**
         * Weibo binding carries a token along with the openId, while QQ binding needs only the
         * openId.
         */
        void bindWb(String openId,String token);

        void logoutQq();
        void logoutWb();
        void logoutWx();
    }

    interface Model{
        void bindQq(int userId, String token, String openId, String title,
                    String logo, LogCb cb);
        void bindWb(int userId, String token, String openId, String title,
                               String logo, String sign, LogCb cb);
        void logoutQq(int userId, String token, String title, String logo, LogCb cb);
        void logoutWb(int userId, String token, String title, String logo, LogCb cb);
        void logoutWx(int userId, String token, String title, String logo, LogCb cb);
        /**
         * All five model calls report through this one callback, and success always yields an
         * LcPersonalInfo.
         */
        interface LogCb{
            void onSuccess(LcPersonalInfo info);
            void onFail(String error);

        }
    }

}
