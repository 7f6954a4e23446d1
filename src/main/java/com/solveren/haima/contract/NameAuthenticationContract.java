/*
 * Covers an identity verification form. The View takes NameAuthenticationBean rows, and the
 * Presenter handles row clicks and activity results, then send(grade, certificate). Model.send
 * adds a number, a type and two paths that implementers must supply. The result arrives as
 * NameAuthenticationInfo.
 */
package com.solveren.haima.contract;

import android.content.Intent;

import com.solveren.haima.DataInfo.NameAuthenticationInfo;
import com.solveren.haima.adapter.Bean.NameAuthenticationBean;

import java.util.List;

public interface NameAuthenticationContract {
    interface Presenter {
        void initClick(int position);
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void send(String grade,String certificate);
        void upView();
    }

    interface Model {
        void send(String number,String grade,String certificate,int type,String path,String path1,LogCb logCb);
        interface LogCb{
            void onSuccess(NameAuthenticationInfo data);
            void onFail(String msg);
        }
    }

    interface View {
        void upView(List<NameAuthenticationBean> list);
    }
}
