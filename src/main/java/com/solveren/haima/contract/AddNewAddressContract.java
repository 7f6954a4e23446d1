package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.adapter.Bean.AddToAddressBean;

import java.util.List;

public interface AddNewAddressContract {
    interface Presenter {
        void upView();

        void initClick(int id);

        /**
         * Seller address (m/addr), saved for the store of the first seller cache row.
         */
        void addGoAddress(String addressType, String addressName, String mNumber, String idNumber, String addressP, String addressC, String addressA, String details, String specifics, boolean apply);

        /**
         * Buyer address (u/addr), saved for the first buyer cache row.
         */
        void addGetAddress(String addressType, String addressName, String mNumber, String idNumber, String addressP, String addressC, String addressA, String details, String specifics, boolean apply);
    }

    interface Model {
        void addGoAddress(String token, long userId, String name, String phone, String province, String city, String zone, String twon, String street, String community, String tag, boolean defaultAddress, LogCb callback);

        void addGetAddress(String token, String userId, String name, String phone, String province, String city, String zone, String twon, String street, String community, String tag, boolean defaultAddress, LogCb callback);

        interface LogCb {
            void onSuccess(ResultInfo data);
            void onFail(String msg);
        }
    }

    interface View {
        /**
         * Called after a save attempt, successful or not, so the save button can be used again.
         */
        void onCall();

        void upView(List<AddToAddressBean> list);
    }
}
