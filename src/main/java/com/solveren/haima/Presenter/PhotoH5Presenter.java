/*
 * Turns the picked image paths from an activity result into Files and uploads them through the
 * model. The server's reply string is handed unchanged to the view on success.
 */
package com.solveren.haima.Presenter;

import android.content.Intent;

import com.solveren.haima.Model.PhotoH5Model;
import com.solveren.haima.contract.PhotoH5Contract;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoH5Presenter implements PhotoH5Contract.Presenter {
    private final PhotoH5Contract.View mView;
    private final PhotoH5Model mModel;

    public PhotoH5Presenter(PhotoH5Contract.View mView, PhotoH5Model mModel) {
        this.mView = mView;
        this.mModel = mModel;
    }


    @Override
    public void send(List<File> fileList) {

        mModel.send(fileList, new PhotoH5Contract.Model.LogSend() {
            @Override
            public void onSuccess(String data) {
                mView.onSuccess(data);
            }

            // Failures are logged and shown to the user as a toast.
            @Override
            public void SendFail(String data) {
                LogUtils.i("message:"+data);
                ToastUtil.showToast(data);
            }
        });

    }

    @Override
    public void activityResult(Intent data) {
        // data must not be null. A missing or empty "paths" list sends nothing and shows no toast.
        ArrayList<String> paths = data.getStringArrayListExtra("paths");
        if (paths != null && paths.size() > 0) {
            List<File> fileList = new ArrayList<>();
            for (String path : paths) {
                fileList.add(new File(path));
            }
            send(fileList);
            // The toast appears right after the upload starts, before any callback arrives.
            ToastUtil.showToast("图片加载中...");
        }
    }

}
