/*
 * Sends signed edit requests for a user's display name and for a signature text. Both methods
 * follow one order: take the current time in milliseconds, then compute a nonce with GetSignData
 * from the user id, that time, the method POST and the endpoint address. They then pass the
 * consumer key, the same timestamp and the nonce to HttpEngine, together with the token, the
 * device name, the platform label ANDROID, imei and androidId. Replies reach the callback as
 * onSuccess with the LcPersonalInfo, or as onFail with the server_busy text.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.PublicTools.GetSignData;
import com.solveren.haima.R;
import com.solveren.haima.contract.ResetNameSignContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class ResetNameSignModel implements ResetNameSignContract.Model {
    @Override
    public void reset(int lcUserId, String name, String token, String imei, String androidId, final LogCb callback) {
        // The timestamp is read once and reused for both the nonce and the request, so the two
        // carry the same value.
        long timestamp = System.currentTimeMillis();
        String url = "http://sso.example/app/sso/editUserName";
        // Only the user id, time, method and address feed the nonce; the new name itself is not an
        // input to it.
        String signatureNonce = GetSignData.getUserName(lcUserId, timestamp, "POST", url);
        HttpEngine.setUserName(GetSignData.consumerKey, timestamp, signatureNonce, lcUserId, name, token, GetInterfaceData.getPhoneName(), "ANDROID", imei, androidId, new Observer<LcPersonalInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // e's message goes only to the log, and the callback gets the localized
                // server_busy text.
                LogUtils.i("e:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(LcPersonalInfo lcPersonalInfo) {
                UIUtils.getGSonString(lcPersonalInfo);
                if (lcPersonalInfo != null) {
                    callback.onSuccess(lcPersonalInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });
    }

    @Override
    public void resetSign(int lcUserId, String sign, String token, String imei, String androidId, final LogCb callback) {
        long timestamp = System.currentTimeMillis();
        String url = "http://sso.example/app/sso/editUserSig";
        // The nonce comes from the same GetSignData call as in reset; only the address passed in
        // differs.
        String signatureNonce = GetSignData.getUserName(lcUserId, timestamp, "POST", url);
        // sign takes the place of name, and every other argument matches reset.
        HttpEngine.setUserSign(GetSignData.consumerKey, timestamp, signatureNonce, lcUserId, sign, token, GetInterfaceData.getPhoneName(), "ANDROID", imei, androidId, new Observer<LcPersonalInfo>() {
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
                    callback.onSuccess(lcPersonalInfo);
                }else{
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }


        });
    }

}
