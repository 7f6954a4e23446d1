/*
 * Uploads a list of image files as multipart form parts through HttpEngine.sendImageList and
 * reports the server reply as a JSON string. send first turns each file into a form part, then
 * subscribes an Observer. On a non-null ImageListInfo the Observer re-serializes it with Gson for
 * onSuccess. On an error or a null reply it passes the server_busy text to SendFail.
 */
package com.solveren.haima.Model;

import com.google.gson.Gson;
import com.solveren.haima.DataInfo.ImageListInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.PhotoH5Contract;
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

public class PhotoH5Model implements PhotoH5Contract.Model {

    @Override
    public void send(List<File> mFiles, final LogSend callback) {
        List<MultipartBody.Part> files = new ArrayList<>();
        // OkHttp's MultipartBody.Builder.build() throws when no part was added, so an empty list
        // must skip the builder. A null list throws here, before any request is made.
        if (mFiles.size() != 0) {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);//表单类型
            for (int i = 0; i < mFiles.size(); i++) {
                File file = mFiles.get(i);
                // Every part uses the same name, so three files yield three parts, all called
                // files, in list order.
                RequestBody imageBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                builder.addFormDataPart("files", file.getName(), imageBody);//files 后台接收图片流的参数名
            }

            files = builder.build().parts();
        } else {
            // With no files, one form part with an empty name and an empty value is sent, so the
            // request still carries a part list.
            files.add(MultipartBody.Part.createFormData("", ""));
        }

        HttpEngine.sendImageList(files, new Observer<ImageListInfo>() {
            @Override
            public void onCompleted() {

            }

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
                if (imageListInfo != null) {
                    // A fresh Gson turns the reply back into JSON, so the callback receives text
                    // rather than the ImageListInfo object.
                    Gson gson = new Gson();
                    String json = gson.toJson(imageListInfo);
                    callback.onSuccess(json);
                } else {
                    callback.SendFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

}
