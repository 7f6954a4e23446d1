/*
 * Covers shop tasks. shopTask loads ShopTaskInfo through LogCb, and goToShop reports GetCodeInfo
 * through LogResult. Both Presenter methods take no arguments, while their Model versions need a
 * token and a timestamp. The View has upView with ShopTaskBean rows and completed.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.ShopTaskInfo;
import com.solveren.haima.adapter.Bean.ShopTaskBean;

import java.util.List;

public interface ShopTaskContract {
    interface Presenter {
        void initView();
        void shopTask();
        void goToShop();
        void start(int position);
    }

    interface Model {
        void shopTask(String token,long timestamp,LogCb logCb);
        void goToShop(String token,long timestamp,LogResult logResult);

        interface LogResult {
            void onSuccess(GetCodeInfo data);

            void onFail(String msg);
        }

        interface LogCb {
            void onSuccess(ShopTaskInfo data);

            void onFail(String msg);
        }
    }

    interface View {
        void upView(List<ShopTaskBean> list);
        void completed();
    }
}
