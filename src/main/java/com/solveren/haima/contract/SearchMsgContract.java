/*
 * Loads SearchMsgInfo and opens a screen from a state, given both an Activity and a Fragment. The
 * Model's LogCb has only onSuccess, so no failure path is declared.
 */
package com.solveren.haima.contract;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.solveren.haima.DataInfo.SearchMsgInfo;

public interface SearchMsgContract {
    interface Presenter {
        void getData();
        void startActivity(Integer state, Activity activity, Fragment fragment);
    }

    interface Model{
        void getData(LogCb logCb);
        interface LogCb{
            void onSuccess(SearchMsgInfo data);
        }
    }

    interface View {
        void success(SearchMsgInfo searchMsgInfo);
    }
}
