/*
 * Manages a list of entries that can be marked as default or deleted. getList loads NameListInfo
 * through LogCb, while defaultAuth and deleteAuth both report ResultInfo through LogResult. The
 * Presenter actions take only a list position, so the Model's String and int arguments must be
 * derived from that position.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.NameListInfo;
import com.solveren.haima.DataInfo.ResultInfo;

public interface NameListContract {
    interface Presenter {
        void getList();

        void onClick();

        void defaultAuth(int position, boolean tag);

        void deleteAuth(int position);
    }

    interface Model {
        void getList(int page, String token, LogCb logCb);

        void defaultAuth(String price, int state, int page, boolean tag, LogResult logResult);

        void deleteAuth(String token, int state, LogResult logResult);

        interface LogResult {
            void onSuccess(ResultInfo data);

            void onFail(String msg);
        }

        interface LogCb {
            void onSuccess(NameListInfo data);

            void onFail(String msg);
        }

    }

    interface View {
        void success(NameListInfo data);
    }
}
