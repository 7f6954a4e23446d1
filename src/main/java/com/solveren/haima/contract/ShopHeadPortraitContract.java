/*
 * Covers the shop's avatar. photo(file) uploads the image, and the Model version adds a path and a
 * timestamp and returns ShopHeadInfo. View.SuccessMsg takes the ShopHeadInfo, and View.upView
 * takes ShopHomeBean rows.
 */
package com.solveren.haima.contract;

import android.content.Intent;

import com.solveren.haima.DataInfo.ShopHeadInfo;
import com.solveren.haima.adapter.Bean.ShopHomeBean;

import java.io.File;
import java.util.List;

public interface ShopHeadPortraitContract {
    interface Presenter {
        void initView();
        void photo(File file);
        void upView();
        void initClick(int position);
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface Model{
        void photo(String path, long timestamp, File file, LogCb logCb);
        interface LogCb{
            void onSuccess(ShopHeadInfo info);
            void onFail(String msg);
        }
    }

    interface View {
        void upView(List<ShopHomeBean> list);
        void SuccessMsg(ShopHeadInfo info);
    }
}
