package com.solveren.haima.contract;

import android.content.Intent;

import java.io.File;
import java.util.List;

public interface VideoH5Contract {
    interface Presenter {
        /**
         * Takes the picked video paths; the presenter turns them into files.
         */
        void send(List<String> list);

        void activityResult(Intent data);
    }

    interface Model {
        void send(List<File> files, LogSend logSend);

        interface LogSend {
            /**
             * Yields the data string of the upload answer.
             */
            void onSuccess(String url);
            void SendFail(String msg);
        }
    }

    interface View {
        void onSuccess(String paths);
    }
}
