/*
 * Loads income records a page at a time. The Model version of upList adds a timestamp and token,
 * and the View takes either the IncomeRecordInfo or a failure message.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.IncomeRecordInfo;

public interface IncomeRecordContract {
    interface Presenter {
        /**
         * type and status are boxed Integer values and so may be null, while page and pageSize are
         * primitive ints.
         */
        void upList(Integer type, int page, int pageSize, Integer status);
    }

    interface Model {
        void upList(long timestamp, Integer type, int page, int pageSize, Integer status, String token, LogCb logCb);

        interface LogCb {
            void onSuccess(IncomeRecordInfo data);
            void onFail(String msg);
        }
    }

    interface View {
        void success(IncomeRecordInfo data);
        void fail(String msg);
    }
}
