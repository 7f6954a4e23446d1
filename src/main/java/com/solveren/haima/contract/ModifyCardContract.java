/*
 * Covers updating a card. The Presenter handles add clicks and activity results, then sendCards
 * uploads the chosen files with a card number. The Model adds a timestamp and token. The View has
 * complete, and upImage with a URL and a boolean state.
 */
package com.solveren.haima.contract;

import android.content.Intent;

import com.solveren.haima.DataInfo.ModifyCardInfo;

import java.io.File;
import java.util.List;

public interface ModifyCardContract {
    interface Presenter {
        void initView();
        void addClick(int position);
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void sendCards(List<File> files,String cardNumber);
    }

    interface View {
        void complete();
        void upImage(String url,boolean state);
    }

    interface Model{
        void sendCards(List<File> files,String card,long timestamp, String token,LogCard logCard);
        interface LogCard{
            void onSuccess(ModifyCardInfo data);
            /**
             * This failure method is named Fail, not onFail as in the other callbacks here, so
             * implementers must use this exact name.
             */
            void Fail(String msg);
        }
    }
}
