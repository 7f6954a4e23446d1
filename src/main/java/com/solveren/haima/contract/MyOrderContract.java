/*
 * Loads orders a page at a time. Presenter.getMyOrderInfo takes page and type, but the Model call
 * takes only page and pageSize, with no type or token. The View has UpView for MyOrderInfo and
 * onRackFail.
 */
package com.solveren.haima.contract;

import android.app.Activity;

import com.solveren.haima.DataInfo.MyOrderInfo;

import java.util.List;

public interface MyOrderContract {
    interface Presenter {
        void getMyOrderInfo(int page,int type);

        void onItemClick(int position, Activity activity, List<MyOrderInfo.DataBean> dataBeans);
    }

    interface Model {
        void getMyOrderInfo(int page,int pageSize,LogCb logCb);

        interface LogCb {
            void onSuccess(MyOrderInfo data);

            void onFail(String msg);
        }
    }

    interface View {
        void UpView(MyOrderInfo data);

        void onRackFail();
    }
}
