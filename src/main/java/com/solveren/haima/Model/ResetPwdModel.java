/*
 * Submits a signed password change for one user and reports the LcPersonalInfo reply to the
 * callback. The nonce is computed from the id, phone, old password, first new password, the
 * current time, POST and the endpoint address. That same time is then sent with the request.
 */
package com.solveren.haima.Model;

import com.google.gson.Gson;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.PublicTools.GetSignData;
import com.solveren.haima.R;
import com.solveren.haima.contract.ResetPwdContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class ResetPwdModel implements ResetPwdContract.Model {
    @Override
    public void pwd(String lcUserId,String phone, String pwdOld, String pwdNew1, String pwdNew2, String token, String model,String version, final LogNextCb callback) {
        long timestamp = System.currentTimeMillis();
        String url = "http://sso.example/app/sso/editUserPwd";
        String signatureNonce = GetSignData.setPhone(lcUserId, phone, pwdOld, pwdNew1, timestamp, "POST", url);
        // Integer.parseInt throws NumberFormatException for a non-numeric lcUserId before any
        // request goes out, though the signer has already received the string form. pwdNew2 is
        // sent but is not an input to the nonce.
        HttpEngine.setPwd(GetSignData.consumerKey, timestamp, signatureNonce, Integer.parseInt(lcUserId), token, phone, pwdOld, pwdNew1, pwdNew2, GetInterfaceData.getPhoneName(), "ANDROID", model, version, new Observer<LcPersonalInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    // The raw message is prefixed to the server_busy text. A null message puts the
                    // word null in front, as Java string concatenation prints it.
                    callback.onFail(e.getMessage()+UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(LcPersonalInfo lcPersonalInfo) {
                // Gson serializes the reply only for the log line. A null reply logs as null
                // before the null branch runs.
                Gson gson = new Gson();
                String json = gson.toJson(lcPersonalInfo);
                LogUtils.i("json:"+json);
                if (lcPersonalInfo != null) {
                    callback.onSuccess(lcPersonalInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }


        });
    }
}
