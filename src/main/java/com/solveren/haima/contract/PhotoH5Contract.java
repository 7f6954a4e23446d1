/*
 * Uploads a list of files and returns a URL String. LogSend reports either onSuccess with the URL
 * or SendFail with a message, and View.onSuccess takes the URL.
 */
package com.solveren.haima.contract;

import android.content.Intent;

import java.io.File;
import java.util.List;

public interface PhotoH5Contract {
    interface Presenter {
        void send(List<File> file);

        void activityResult(Intent data);
    }

    interface Model{
        void send(List<File> file, LogSend logSend);
        interface LogSend{
            void onSuccess(String url);
            void SendFail(String msg);
        }
    }

    interface View {
        void onSuccess(String url);
    }
}
