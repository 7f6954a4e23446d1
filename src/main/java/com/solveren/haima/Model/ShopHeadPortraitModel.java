/*
 * Uploads one image as the shop's head picture, wrapped as a multipart part named file, and
 * reports the ShopHeadInfo reply. An error reaches onFail as the exception message followed by the
 * server_busy text, and a null reply as that text alone.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.ShopHeadInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.ShopHeadPortraitContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.UIUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;

public class ShopHeadPortraitModel implements ShopHeadPortraitContract.Model {
    @Override
    public void photo(String signatureNonce, long timestamp, File head, final LogCb callback) {
        // The body refers to the file, which OkHttp reads when the request is written, so the file
        // must still exist then.
        RequestBody imageBody = RequestBody.create(head, MediaType.parse("multipart/form-data"));
        // The file's own name becomes the part's filename.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", head.getName(), imageBody);
        HttpEngine.setShopHead(signatureNonce, timestamp, file, new Observer<ShopHeadInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    // The exception message is prefixed to the server_busy text, and a null
                    // message shows as null.
                    callback.onFail(e.getMessage()+ UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(ShopHeadInfo shopHeadInfo) {
                UIUtils.getGSonString(shopHeadInfo);
                if (shopHeadInfo != null) {
                    callback.onSuccess(shopHeadInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });

    }
}
