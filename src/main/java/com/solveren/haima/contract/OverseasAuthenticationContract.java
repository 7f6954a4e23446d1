/*
 * Collects an overseas identity registration. Presenter.register takes ten fields. The Model
 * version adds a token, a timestamp, a type, a state, eight extra strings and the img1 image list.
 * The View updates a single keyed field through upItem and the image list through upImage, and
 * deleteImage removes an image by position.
 */
package com.solveren.haima.contract;

import android.content.Intent;

import com.solveren.haima.DataInfo.GetCodeInfo;

import java.util.List;

public interface OverseasAuthenticationContract {
    interface Presenter {
        void register(String firstName, String lastName, String IDNumber, String grade, String country, String address, String number, String email, int Number_int, int card);
        void initClick(int position, String name);
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void deleteImage(int position);
    }

    interface Model{
       /**
        * The order differs from Presenter.register: type, Number_int and card come before address
        * and number here. Arguments must be matched by name, and extra1 to extra8 have no
        * Presenter counterpart.
        */
       void register(String token, long timestamp, String firstName, String lastName, String IDNumber, String grade, String country, int type, int Number_int, int card, String address, String number, int state, String email, String extra1, String extra2, String extra3, String extra4, String extra5, String extra6, String extra7, String extra8, List<String> img1, LogCb logCb);
        interface LogCb{
            void onSuccess(GetCodeInfo data);
            void onFail(String msg);
        }
    }

    interface View {
        void upItem(String key, String data);
        void upImage(List<String> list);
    }
}
