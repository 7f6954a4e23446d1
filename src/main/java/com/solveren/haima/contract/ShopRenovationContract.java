/*
 * Uploads a shop decoration image. Presenter.decoratingStore takes a URL and a type. The Model
 * adds a number, a timestamp and a File, and reports GetCodeInfo through LogFile. View.upImage
 * takes a URL.
 */
package com.solveren.haima.contract;

import android.content.Intent;

import com.solveren.haima.DataInfo.GetCodeInfo;

import java.io.File;

public interface ShopRenovationContract {
    interface Presenter {
        void decoratingStore(String url,String type);
        void start(int position);
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface Model {
        void decoratingStore(String number, long timestamp, String url,String type, File file, LogFile logFile);

        interface LogFile {
            void onSuccess(GetCodeInfo data);
            void onFail(String msg);
        }
    }

    interface View {
        void upImage(String url);
    }

}
