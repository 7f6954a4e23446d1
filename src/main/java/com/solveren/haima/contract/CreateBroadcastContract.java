/*
 * Covers creating or editing a broadcast made of a title, text, image file or URL, and a type. The
 * View takes a list of CreateBroadcastBean rows and an icon URL. Create and update both report
 * through the same LogCb carrying CreateBroadcastInfo.
 */
package com.solveren.haima.contract;

import android.content.Intent;

import com.solveren.haima.DataInfo.BroadcastManageInfo;
import com.solveren.haima.DataInfo.CreateBroadcastInfo;
import com.solveren.haima.adapter.Bean.CreateBroadcastBean;

import java.io.File;
import java.util.List;

public interface CreateBroadcastContract {
    interface Presenter {
        void initData(BroadcastManageInfo.DataBean data);
        void setCreateBroadcast(String title, String content, File file, String url, Integer type);
        void setBroadcast(String id, String title, File file, String url, Integer integer, Integer integer1);
        void initClick(int position, String name);
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface Model {
        /**
         * The Model's create call adds a timestamp and an address that
         * Presenter.setCreateBroadcast does not take.
         */
        void setCreateBroadcast(String title, long timestamp, String content, String address, File file, String url, Integer type, LogCb logCb);
        /**
         * Unlike setCreateBroadcast, this takes an existing id. Because both share LogCb, the
         * callback type alone cannot tell an update result from a create result.
         */
        void setBroadcast(String id, long timestamp, String title, String subtitle, File file, String url, Integer integer, Integer integer1, LogCb logCb);

        interface LogCb {
            void onSuccess(CreateBroadcastInfo data);
            void onFail(String msg);
        }
    }

    interface View {
        void upView(List<CreateBroadcastBean> list);
        void upIcon(String url);
    }
}
