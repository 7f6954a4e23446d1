/*
 * Uploads a list of files as multipart parts through HttpEngine.sendImageList and reports either
 * the returned data or a message. Each file becomes one part named files. With no files, a single
 * empty form part is sent instead, so the list passed on is never empty. A reply counts as success
 * only when it is non-null and its code is 900. In that case its data goes to onSuccess; any other
 * code sends the reply's message to SendFail, and a null reply or an error sends the server_busy
 * text.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.ImageListInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.VideoH5Contract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;

public class VideoH5Model implements VideoH5Contract.Model {

    @Override
    public void send(List<File> files, LogSend callback) {
        List<MultipartBody.Part> list = new ArrayList<>();
        if (files.size() != 0) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                // Every part is declared as multipart/form-data rather than with a type taken from
                // the file itself.
                RequestBody image = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                builder.addFormDataPart("files", file.getName(), image);
            }
            list = builder.build().parts();
        } else {
            list.add(MultipartBody.Part.createFormData("",""));
        }

        HttpEngine.sendImageList(list, new Observer<ImageListInfo>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if (callback != null) {
                    callback.SendFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(ImageListInfo imageListInfo) {
                UIUtils.getGSonString(imageListInfo);
                if (imageListInfo != null) {
                    // For example, a reply with code 900 hands getData() to onSuccess, while a
                    // reply with code 500 hands getMsg() to SendFail.
                    if (imageListInfo.getCode() == 900) {
                        callback.onSuccess(imageListInfo.getData());
                    } else {
                        callback.SendFail(imageListInfo.getMsg());
                    }
                } else {
                    callback.SendFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
