/*
 * Covers profile editing: uploading an avatar file through photo and changing the gender through
 * gender. Results arrive on separate callbacks: LogCb gives HeadIconInfo, and LogGender gives
 * LcPersonalInfo through onGenderSuccess. start takes a GenderDialog, and the View takes
 * PersonalInfoBean rows.
 */
package com.solveren.haima.contract;

import android.content.Intent;

import com.solveren.haima.DataInfo.HeadIconInfo;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.adapter.Bean.PersonalInfoBean;
import com.solveren.haima.view.dialog.GenderDialog;

import java.io.File;
import java.util.List;

public interface PersonalInfoContract {
    interface Presenter {
        void photo(File file);
        void gender(Integer gender);
        void upView();
        void onActivity(int requestCode, int resultCode, Intent data);
        void start(int num, GenderDialog genderDialog);
    }

    interface Model{
        void photo(int type,String token,String url,File file,LogCb logCb);
        /**
         * The first parameter is a primitive int named Integer, while Presenter.gender takes a
         * boxed Integer. A null gender passed through would throw on unboxing.
         */
        void gender(int Integer,int type,String token,String signature,String name,LogGender logGender);
        interface LogCb{
            void onSuccess(HeadIconInfo data);
            void onFail(String msg);
        }

        interface LogGender{
            void onGenderSuccess(LcPersonalInfo data);
            void onFail(String msg);
        }
    }

    interface View {
        void upView(List<PersonalInfoBean> list);
    }
}
