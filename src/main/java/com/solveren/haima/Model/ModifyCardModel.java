/*
 * Sends new card images and a JSON list of deletions in one multipart request authorized by token.
 * Each file becomes a part; with no files a blank placeholder part is sent instead, so HttpEngine
 * always gets a list with at least one part. A non-null ModifyCardInfo goes to onSuccess. Errors
 * and a null body go to the callback's Fail method with the server_busy text.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.ModifyCardInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.ModifyCardContract;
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

public class ModifyCardModel implements ModifyCardContract.Model {


    /**
     * files must be non-null because size() is read at once; deleteJson is logged and forwarded as
     * given, without parsing.
     */
    @Override
    public void sendCards(List<File> files, String deleteJson, long id, String token, LogCard callback) {

        List<MultipartBody.Part> parts=new ArrayList<>();

        if(files.size()!=0){
            // The builder exists only to produce the parts, and only its parts list is passed on,
            // not the built body.
            MultipartBody.Builder builder =new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i <files.size() ; i++) {
                File file=files.get(i);

                RequestBody body= RequestBody.create(file,MediaType.parse("multipart/form-data"));
                // Every file goes under the same field name "files"; for example a.jpg and b.jpg
                // give two parts both named files, with those filenames, in list order.
                builder.addFormDataPart("files",file.getName(),body);
            }

            MultipartBody multipartBody=builder.build();
            // Replaces the empty list created above with the built parts.
            parts=multipartBody.parts();
        }else{
            // Without files an empty part is sent
            parts.add(MultipartBody.Part.createFormData("",""));
        }



        LogUtils.i("delete:"+deleteJson);
        HttpEngine.setShopCards(token, id, parts, deleteJson, new Observer<ModifyCardInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                LogUtils.i("e:"+e.getMessage());
                if(callback!=null){
                    // LogCard's failure method is named Fail, not onFail as in the other
                    // callbacks.
                    callback.Fail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(ModifyCardInfo modifyCardInfo) {

                if(modifyCardInfo!=null){
                    callback.onSuccess(modifyCardInfo);
                }else {
                    callback.Fail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });

    }
}
