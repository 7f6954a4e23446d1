/*
 * Submits a store decoration request and passes the GetCodeInfo reply to the callback. The request
 * carries a token, timestamp, shop id, a taobaoUrl string and one image sent as the multipart part
 * profilePicture. An error or a null reply reaches onFail with the server_busy text.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.ShopRenovationContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;

public class ShopRenovationModel implements ShopRenovationContract.Model {
    @Override
    public void decoratingStore(String token, long timestamp, String shopId, String taobaoUrl, File photo, final LogFile callback) {
        // photo.getName() on the next line needs a non-null photo.
        RequestBody imageBody = RequestBody.create(photo, MediaType.parse("multipart/form-data"));
        MultipartBody.Part file = MultipartBody.Part.createFormData("profilePicture", photo.getName(), imageBody);
        HttpEngine.decoratingStore(token, timestamp, shopId, taobaoUrl, file, new Observer<GetCodeInfo>() {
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
            public void onNext(GetCodeInfo getCodeInfo) {
                // A non-null reply is passed on without its contents being inspected.
                if (getCodeInfo != null) {
                    callback.onSuccess(getCodeInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });
    }
}
