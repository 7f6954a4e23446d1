/*
 * Manages a list of addresses: load, delete and mark as default. The list comes back as
 * MyAddressBean through LogCb. Delete and default both report ResultInfo through the shared
 * LogDelete. The View takes a MyAddressBean on success.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.adapter.Bean.MyAddressBean;

public interface MyAddressContract {
    interface Presenter {
        void getList();

        /**
         * Takes a boxed Integer address value, while defaultAddress takes a list position and a
         * boolean tag.
         */
        void delete(Integer integer);

        void defaultAddress(int position, boolean tag);
    }

    interface Model {
        void getList(Integer state, String token, LogCb logCb);
        void delete(Integer address, String token, LogDelete logDelete);
        /**
         * The Model version takes a String price, a userId and a state instead of a position, so
         * the Presenter must derive these values itself.
         */
        void defaultAddress(String price, int userId, int state, boolean tag, LogDelete logDelete);

        interface LogDelete{
            void onSuccess(ResultInfo data);
            void onFail(String msg);
        }

        interface LogCb{
            void onSuccess(MyAddressBean data);
            void onFail(String msg);
        }
    }

    interface View {
        void success(MyAddressBean data);
    }


}
