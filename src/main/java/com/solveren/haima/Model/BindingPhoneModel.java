/*
 * Wraps two HttpEngine calls for binding a phone number to a user: send asks for an SMS code, and
 * next submits the number together with that code. Each method reads the clock once, builds a
 * signature from request fields, the HTTP method and the endpoint URL, then hands HttpEngine an
 * anonymous rx Observer. That observer turns the outcome into a single callback. A transport error
 * and a null response both become the server_busy string, so the caller sees one failure text for
 * either case.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.DataInfo.PhoneLoginInfo;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.PublicTools.GetSignData;
import com.solveren.haima.R;
import com.solveren.haima.contract.BindingPhoneContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class BindingPhoneModel implements BindingPhoneContract.Model {
    @Override
    public void send(String userId, String sessionKey, String phone, String deviceId, String type, LogSend cb) {
        // The same timestamp goes to the signature builder and to the request, so both carry one
        // value; reading the clock twice could give two different milliseconds.
        long timestamp = System.currentTimeMillis();

        // The signer gets userId, sessionKey, phone, timestamp, "GET" and the URL. deviceId, type,
        // the phone name and "ANDROID" go into the request without being signed.
        HttpEngine.getSMS(GetSignData.consumerKey, timestamp, GetSignData.getSMS(userId, sessionKey, phone, timestamp, "GET", "http://sso.market.example/app/sso/getSMSCode"),
                userId, sessionKey, phone, GetInterfaceData.getPhoneName(), "ANDROID", deviceId, type, new Observer<PhoneLoginInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.i("e:" + e.getMessage());
                        // cb is null-checked only on this error path, while onNext calls it
                        // directly, so callers pass a non-null cb.
                        if(null != cb){
                            cb.onSendFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }

                    @Override
                    public void onNext(PhoneLoginInfo smsInfo) {
                        UIUtils.getGSonString(smsInfo);
                        if (null!=smsInfo){
                            cb.onSendSuccess(smsInfo);
                        }else {
                            cb.onSendFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }

    @Override
    public void next(String userId, String sessionKey,String phone, String deviceId, String code, String type, String clientCode,  LogNextCb cb) {
        long timestamp = System.currentTimeMillis();

        // Arguments are evaluated before HttpEngine.setPhone runs, so a non-numeric or null userId
        // makes Integer.parseInt throw NumberFormatException in the calling thread, and no
        // callback fires. The signer takes userId, phone, deviceId, code, timestamp, "POST" and
        // the URL, but not sessionKey, type or clientCode.
        HttpEngine.setPhone(GetSignData.consumerKey, timestamp, GetSignData.setPhone(userId, phone, deviceId, code, timestamp, "POST", "http://sso.market.example/app/sso/editUserPhone"),
                Integer.parseInt(userId), sessionKey,phone, deviceId, code, GetInterfaceData.getPhoneName(), "ANDROID", type, clientCode, new Observer<LcPersonalInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.i("e:" + e.getMessage());
                        if(null != cb){
                            cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }

                    @Override
                    public void onNext(LcPersonalInfo smsInfo) {
                        UIUtils.getGSonString(smsInfo);
                        if (null!=smsInfo){
                            cb.onSuccess(smsInfo);
                        }else {
                            cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }
}
