/*
 * Sends a video file together with text fields as one multipart request, to create a broadcast
 * entry or to update one. setCreateBroadcast always needs a file, while setBroadcast accepts null
 * and then sends a blank placeholder part in its place. Both wrap the file under the form field
 * "fileVideo" with the file's own name. Both report a non-null CreateBroadcastInfo as success and
 * the server_busy text on a null body or error. Unlike the other models here, onNext does not log
 * the result first.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.CreateBroadcastInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.CreateBroadcastContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;

public class CreateBroadcastModel implements CreateBroadcastContract.Model {

    /**
     * title is the video file, not text. title.getName() is called before any request, so a null
     * file throws here and the callback is never reached.
     */
    @Override
    public void setCreateBroadcast(String id, long shopId, String desc, String pic, File title, String uniqueKey, Integer isOpenStr, LogCb callback) {

        // OkHttp reads the file when the request body is written, not at this line, so the file
        // must still exist and be readable until the upload runs.
        RequestBody requestFile=RequestBody.create(title,MediaType.parse("multipart/form-data"));
        // The part is named "fileVideo" and carries the file's own name, for example a file
        // clip.mp4 is uploaded with filename "clip.mp4".
        MultipartBody.Part body=MultipartBody.Part.createFormData("fileVideo",title.getName(),requestFile);

        HttpEngine.setCreateBroadcast(id, shopId, desc, pic, body, uniqueKey, isOpenStr, new Observer<CreateBroadcastInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                LogUtils.i("e.getMessage():"+e.getMessage());
                if(callback!=null){
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(CreateBroadcastInfo createBroadcastInfo) {

                if(createBroadcastInfo!=null){
                    callback.onSuccess(createBroadcastInfo);
                }else{
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * shopId is a String and id a long here, the reverse of setCreateBroadcast, and isPass is sent
     * in addition to isOpen.
     */
    @Override
    public void setBroadcast(String shopId, long id, String desc, String pic, File title, String uniqueKey, Integer isOpen,Integer isPass, LogCb callback) {

        // Each branch below assigns a part, so HttpEngine never receives null for the video field.
        MultipartBody.Part body=null;

        // Without a new video an empty part is sent
        if(title==null){
            body=MultipartBody.Part.createFormData("","");
        }else{
            RequestBody requestFile=RequestBody.create(title,MediaType.parse("multipart/form-data"));
            body=MultipartBody.Part.createFormData("fileVideo",title.getName(),requestFile);
        }


        HttpEngine.setBroadcast(shopId, id, desc, pic, body, uniqueKey, isOpen, isPass, new Observer<CreateBroadcastInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                LogUtils.i("e.getMessage():"+e.getMessage());
                if(callback!=null){
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(CreateBroadcastInfo createBroadcastInfo) {

                if(createBroadcastInfo!=null){
                    callback.onSuccess(createBroadcastInfo);
                }else{
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });

    }
}
