/*
 * Submits a real-name verification. Name, ID number and blood type go to HttpEngine.addAuth
 * together with a list of multipart parts carrying the two ID card pictures. The pictures are
 * packed only when both file paths are given. The reply is relayed to the callback as success when
 * non-null and as the server-busy message otherwise.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.NameAuthenticationInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.NameAuthenticationContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;

public class NameAuthenticationModel implements NameAuthenticationContract.Model {
    @Override
    public void send(String token, String name, String number, int bloodType, String frontPicUrl, String reverseSidePicUrl, final LogCb callback) {
        List<MultipartBody.Part> list = new ArrayList<>();
        // Building a FORM body and then taking its parts gives each picture form-data headers
        // holding its field name and file name, so the list handed to HttpEngine carries "face"
        // and "back" ready-made.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // If only one of the two paths is non-empty, neither picture is sent and the else branch
        // applies.
        if (!StringUtils.isEmpty(frontPicUrl) && !StringUtils.isEmpty(reverseSidePicUrl)) {
            File file2 = new File(frontPicUrl);
            // Creating the body does not read the file, so a missing file fails only when the
            // request body is written.
            RequestBody requestBody_a = RequestBody.create(file2, MediaType.parse("multipart/form-data"));
            builder.addFormDataPart("face", file2.getName(), requestBody_a);
            File file3 = new File(reverseSidePicUrl);
            RequestBody requestBody_a2 = RequestBody.create(file3, MediaType.parse("multipart/form-data"));
            builder.addFormDataPart("back", file3.getName(), requestBody_a2);
            MultipartBody multipartBody = builder.build();
            // This replaces the empty list created above with the two built parts, face first and
            // then back.
            list = multipartBody.parts();
        } else {
            // Without both pictures an empty placeholder part is sent
            list.add(MultipartBody.Part.createFormData("", ""));
        }
        HttpEngine.addAuth(token, name, number, bloodType, list, new Observer<NameAuthenticationInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(NameAuthenticationInfo nameAuthenticationInfo) {
                UIUtils.getGSonString(nameAuthenticationInfo);
                if (nameAuthenticationInfo != null) {
                    callback.onSuccess(nameAuthenticationInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
