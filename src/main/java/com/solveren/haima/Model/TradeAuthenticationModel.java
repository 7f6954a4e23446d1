/*
 * Uploads a merchant's trade authentication material as one multipart form and passes the server's
 * answer to a callback. register turns each path in the purchasing and sales lists into an image
 * part under that list's field name. It then adds the scene and trcVideo paths as mp4 parts and
 * hands the parts, with the token and merchant ID, to HttpEngine.postTrade. A non-null reply goes
 * to onSuccess; a null reply or any error goes to onFail with the localized server_busy text.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.TradeAuthenticationContract;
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

public class TradeAuthenticationModel implements TradeAuthenticationContract.Model {

    @Override
    public void register(String token, long merchantId, List<String> purchasing, List<String> sales,
                         String scene, String trcVideo, LogCb callBack) {

        // This empty list is replaced once the builder's parts are taken further down.
        List<MultipartBody.Part> list = new ArrayList<>();

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // An empty purchasing list adds no parts. Three paths add three parts, each named
        // purchasing and labelled with its own file name.
        for (int i = 0; i < purchasing.size(); i++) {
            File file = new File(purchasing.get(i));
            RequestBody image = RequestBody.create(file, MediaType.parse("image/*"));
            builder.addFormDataPart("purchasing", file.getName(), image);
        }

        for (int i = 0; i < sales.size(); i++) {
            File file = new File(sales.get(i));
            RequestBody image = RequestBody.create(file, MediaType.parse("image/*"));
            builder.addFormDataPart("sales", file.getName(), image);
        }

        // scene and trcVideo are always added, one part each, and both are declared as video/mp4
        // whatever the file holds.
        File file = new File(scene);
        RequestBody image = RequestBody.create(file, MediaType.parse("video/mp4"));
        builder.addFormDataPart("scene", file.getName(), image);

        File file2 = new File(trcVideo);
        RequestBody image2 = RequestBody.create(file2, MediaType.parse("video/mp4"));
        builder.addFormDataPart("trcVideo", file2.getName(), image2);

        // Only the parts of the built body are kept, because a list of parts is what postTrade
        // receives.
        list = builder.build().parts();

        HttpEngine.postTrade(token, merchantId, list, new Observer<GetCodeInfo>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if (callBack != null) {
                    callBack.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(GetCodeInfo getCodeInfo) {
                UIUtils.getGSonString(getCodeInfo);
                if (getCodeInfo != null) {
                    callBack.onSuccess(getCodeInfo);
                } else {
                    callBack.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
