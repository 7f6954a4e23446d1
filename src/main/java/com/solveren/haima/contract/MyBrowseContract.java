/*
 * Loads browsing history a page at a time, filtered by type. The Model call adds a token and
 * pageSize that the Presenter call lacks. The View has UpView for MyBrowseInfo and onRackFail.
 * onItemClick receives the position, an Activity and the current DataBean list.
 */
package com.solveren.haima.contract;

import android.app.Activity;

import com.solveren.haima.DataInfo.MyBrowseInfo;

import java.util.List;

public interface MyBrowseContract {
    interface Presenter {
        void getMyBrowseInfo(int page,int type);

        void onItemClick(int position, Activity activity, List<MyBrowseInfo.DataBean> dataBeans);
    }

    interface Model {
        void getMyBrowseInfo(String token, int page, int pageSize, int type,LogCb logCb);

        interface LogCb {
            void onSuccess(MyBrowseInfo data);

            void onFail(String msg);
        }
    }

    interface View {
        void UpView(MyBrowseInfo data);

        void onRackFail();
    }
}
