/*
 * Updates two parts of the user's profile: the head picture and the recorded sex. The picture goes
 * to HttpEngine.setHeadIcon as a single multipart part. The sex change is first signed through
 * GetSignData and then sent with device details to HttpEngine.setUserSex. Both methods relay a
 * non-null reply to the callback and map errors or a null reply to onFail with the server-busy
 * string.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.HeadIconInfo;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.PublicTools.GetSignData;
import com.solveren.haima.R;
import com.solveren.haima.contract.PersonalInfoContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;

public class PersonalInfoModel implements PersonalInfoContract.Model {
    @Override
    public void photo(int userId, String appUserId, String appTokenId, File file, final LogCb callback) {
        // Creating the body leaves the file unread; its contents are streamed under the field name
        // picA only when the request is written.
        RequestBody requestBody_a = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        // Three ids are sent: the int userId plus the appUserId and appTokenId strings, alongside
        // the fixed "20" argument.
        HttpEngine.setHeadIcon(userId, appUserId, appTokenId, "20", MultipartBody.Part.createFormData("picA", file.getName(), requestBody_a), new Observer<HeadIconInfo>() {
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
            public void onNext(HeadIconInfo headIconInfo) {
                UIUtils.getGSonString(headIconInfo);
                if (headIconInfo != null) {
                    callback.onSuccess(headIconInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void gender(int userId, int sex, String appTokenId, String deviceToken, String appUserId, final LogGender callback) {
        // One timestamp feeds both the signature and the request, so the signed time and the sent
        // time match; reading the clock twice could make them differ.
        long time = System.currentTimeMillis();
        // The signature covers the user id, sex, time, the method name POST and a fixed endpoint
        // address, so changing any of these also changes the sign.
        String sign = GetSignData.getUserSex(userId, sex, time, "POST", "http://sso.shop.example/app/sso/editUserSex");
        // The platform is always "ANDROID".
        HttpEngine.setUserSex(GetSignData.consumerKey, time, sign, userId, sex, appTokenId, GetInterfaceData.getPhoneName(), "ANDROID", deviceToken, appUserId, new Observer<LcPersonalInfo>() {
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
            public void onNext(LcPersonalInfo lcPersonalInfo) {
                UIUtils.getGSonString(lcPersonalInfo);
                if (lcPersonalInfo != null) {
                    // Success goes to onGenderSuccess, the LogGender callback's own method, rather
                    // than to onSuccess.
                    callback.onGenderSuccess(lcPersonalInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });
    }
}
