/*
 * Uploads videos picked by the user. activityResult takes the returned paths and calls send. send
 * rejects a first video longer than 20, wraps each path in a File and passes the list to the model
 * behind a loading dialog that can't be canceled. On success the server's result string goes to
 * the view.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.solveren.haima.Model.VideoH5Model;
import com.solveren.haima.R;
import com.solveren.haima.contract.VideoH5Contract;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.TimeUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoH5Presenter implements VideoH5Contract.Presenter {

    //View和Model层
    private final VideoH5Contract.View mView;
    private final VideoH5Model mModel;
    private final LoadingDialog mDialog;

    public VideoH5Presenter(VideoH5Contract.View mView, VideoH5Model mModel, Activity activity) {
        //初始化View和Model层
        this.mView = mView;
        this.mModel = mModel;
        mDialog = new LoadingDialog(activity, R.style.dialog_custom, "视频上传中,请耐心等待...");
        // Not cancelable, so the back key can't close the dialog during an upload; the key
        // listener below also swallows the search key.
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(mDialogOnKeyListener);
    }

    /**
     * 屏蔽搜索键
     */
    DialogInterface.OnKeyListener mDialogOnKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
            // Returning true consumes the search key; every other key returns false and gets
            // default handling.
            if (keyCode == KeyEvent.KEYCODE_SEARCH) { //屏蔽搜索按键响应
                return true;
            }
            return false;
        }
    };

    /**
     * 发送上传视频请求
     */
    @Override
    public void send(List<String> list) {
        // Only the first path's duration is checked, e.g. a 25 second first video stops the upload
        // before the dialog appears.
        if (com.solveren.haima.util.TimeUtils.getPlayTime(list.get(0)) > 20){
            ToastUtil.showToast("暂不支持20秒以上视频！");
            return;
        }
        mDialog.show();
        List<File> fileList = new ArrayList<>();
        // Each path becomes a File in the same order, so the model gets the files as the picker
        // returned them.
        for (String url : list) {
            File file = new File(url);
            fileList.add(file);
        }
        mModel.send(fileList, new VideoH5Contract.Model.LogSend() {
            @Override
            public void onSuccess(String result) {
                mDialog.dismiss();
                mView.onSuccess(result);
            }
            @Override
            public void SendFail(String message) {
                // A failure is logged and shown to the user, who can pick the video again.
                mDialog.dismiss();
                LogUtils.i("message:" + message);
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 跳转视频回调
     *
     * @param data intent
     */
    @Override
    public void activityResult(Intent data) {
        ArrayList<String> mMPaths = data.getStringArrayListExtra("paths");
        // A null or empty path list sends nothing, and send is never reached.
        if (mMPaths != null && mMPaths.size() > 0) {
            send(mMPaths);
        }
    }
}
