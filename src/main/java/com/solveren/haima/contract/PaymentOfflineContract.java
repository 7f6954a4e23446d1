/*
 * Covers offline payment. getDepositBargain loads deposit details as GetSecurityInfo through
 * LogCb. getTablePic uploads a picture and reports GetCodeInfo through LogFile. The View takes
 * PaymentOfflineBean rows and an image URL. The Presenter also handles item starts and activity
 * results.
 */
package com.solveren.haima.contract;

import android.content.Intent;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.GetSecurityInfo;
import com.solveren.haima.adapter.Bean.PaymentOfflineBean;

import java.io.File;
import java.util.List;

public interface PaymentOfflineContract {
    interface Presenter {
        void initView();
        void getDepositBargain();
        void start(int position);
        void getTablePic(String path);
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface Model {
        void getDepositBargain(String token,long timestamp, LogCb logCb);
        /**
         * Takes both a path String and a File. Presenter.getTablePic supplies only the path, so
         * the number, timestamp and File are added before this call.
         */
        void getTablePic(String number,long timestamp,String path,File file, LogFile logFile);

        interface LogFile{
            void onSuccess(GetCodeInfo data);
            void onFail(String msg);
        }
        interface LogCb{
            void onSuccess(GetSecurityInfo data);
            void onFail(String msg);
        }
    }

    interface View {
        void upImage(String url);
        void upView(List<PaymentOfflineBean> list);
    }
}
