/*
 * Covers a search screen with history stored as SearchHistoryCache entries, hot keywords and
 * result lists. Only getHotList and getList go through the Model. add, getHistory and delete have
 * no Model counterpart. View.getHotList takes a List of Strings, while the Model delivers a
 * GetHotListInfo.
 */
package com.solveren.haima.contract;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SearchHistoryCache;
import com.solveren.haima.DataInfo.GetHotListInfo;
import com.solveren.haima.DataInfo.SearchListInfo;

import java.util.List;

public interface SearchHomeContract {
    interface Presenter {
        void add(String name);
        void getHotList();
        void getHistory();
        void getList(String name);
        void delete(boolean tag, String name);
        /**
         * Takes the Activity along with the result codes, so the implementation can act on that
         * Activity.
         */
        void activityResult(Activity activity, int requestCode, int resultCode, Intent data);

    }

    interface Model{
        void getHotList(LogHot logHot);
        void getList(String name,LogCb logCb);
        interface LogCb{
            void onSuccess(SearchListInfo data);
            void onFail(String msg);
        }

        interface LogHot{
            void onSuccess(GetHotListInfo data);
            void onFail(String msg);
        }
    }

    interface View {
        void getHistory(List<SearchHistoryCache> list);
        void getHotList(List<String> info);
        void success(SearchListInfo searchCache);
    }
}
