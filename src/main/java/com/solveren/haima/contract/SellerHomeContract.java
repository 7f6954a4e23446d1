/*
 * Covers the seller's home screen. initView builds SellerHomeBean rows, and upAccount loads
 * SellerHomeInfo through LogCb. Presenter.upAccount already takes the timestamp and token that the
 * Model needs. The View has upView and stateView.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.SellerHomeInfo;
import com.solveren.haima.adapter.Bean.SellerHomeBean;

import java.util.List;

public interface SellerHomeContract {
    interface Presenter {
        void initView();

        void upAccount(long timestamp, String token);

        void start(int num);

    }

    interface Model {
        void upAccount(long timestamp, String token, LogCb logCb);

        interface LogCb {
            void onSuccess(SellerHomeInfo data);

            void onFail(String msg);
        }
    }

    interface View {
        void upView(List<SellerHomeBean> list);

        void stateView();
    }
}
