/*
 * Serves the offline payment screen: fetching deposit details for an O2O room, and uploading one
 * picture for that room with a type label. Both methods call HttpEngine with an Observer that
 * sends a non-null reply to onSuccess and maps errors or a null reply to onFail with the
 * server-busy string. The two methods use different callback types, LogCb and LogFile.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.GetSecurityInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.PaymentOfflineContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;

public class PaymentOfflineModel implements PaymentOfflineContract.Model {
    @Override
    public void getDepositBargain(String token, long o2ORoomId, final LogCb callback) {
        // The room id goes out as a long together with the token; no user id is sent for this
        // lookup.
        HttpEngine.getDepositBargain(token, o2ORoomId, new Observer<GetSecurityInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only the log keeps the exception message; the callback receives the generic
                // string.
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(GetSecurityInfo getSecurityInfo) {
                if (getSecurityInfo != null) {
                    callback.onSuccess(getSecurityInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void getTablePic(String token, long o2ORoomId, String type, File file, final LogFile callback) {
        // The file is wrapped without being read, and the single part is named "file" and carries
        // the file's own name, while type travels as a separate argument.
        RequestBody requestBody_a = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        HttpEngine.getTablePic(token, o2ORoomId, type, MultipartBody.Part.createFormData("file", file.getName(), requestBody_a), new Observer<GetCodeInfo>() {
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
                // Apart from the null check, the GetCodeInfo reply is passed on without being
                // inspected.
                if (getCodeInfo != null) {
                    callback.onSuccess(getCodeInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
