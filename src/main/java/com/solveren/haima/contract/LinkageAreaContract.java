/*
 * Loads areas level by level: all states, then cities under a parent, then regions by name. All
 * three Model calls share LogCb with GetCityInfo. getAllState and getCity take an int num that
 * their Model versions lack, and View.onSuccess also carries an int num with each LinkageBean
 * list.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.GetCityInfo;
import com.solveren.haima.adapter.Bean.LinkageBean;

import java.util.List;

public interface LinkageAreaContract {
    interface Presenter {
        void getAllState(String linkageName, int num);
        void getCity(String parent, int num);
        void getRegion(String name);
    }

    interface Model{
        void getAllState(String linkageName, LogCb logCb);
        void getCity(String parent, LogCb logCb);
        void getRegion(String name, LogCb logCb);

        interface LogCb{
            void onSuccess(GetCityInfo data);
            void onFail(String msg);
        }
    }

    interface View {
        void onSuccess(List<LinkageBean> list, int num);
        void close();
    }
}
