/*
 * Three request wrappers for a seller's sign-in. send asks for a verification code, next checks
 * the phone and SMS code, and pwdLogin signs in with a password and a push token. next and
 * pwdLogin both deliver ValidateCodeInfo through LogSeller, so one callback handles either sign-in
 * route. A null body always becomes server_busy. A transport error becomes plain server_busy in
 * send, and the exception message followed by server_busy in the other two.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.ValidateCodeInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.BusinessContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class BusinessModel implements BusinessContract.Model {
    @Override
    public void send(String phone, String deviceId, final LogSend cb) {
        // phone carries the dialling code and deviceId the number, as BusinessActivity passes them.
        HttpEngine.getLanguage(phone, deviceId, new Observer<GetCodeInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Unlike next and pwdLogin, this error path calls cb without a null check, so send
                // needs a non-null cb.
                cb.onSendFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(GetCodeInfo info) {
                if (null != info) {
                    cb.onSendSuccess(info);
                } else {
                    cb.onSendFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void next(String phone, String smsCode, String deviceId, final LogSeller cb) {
        HttpEngine.codeLogin(phone, smsCode, deviceId, new Observer<ValidateCodeInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (null != cb) {

                    // e.getMessage() is joined straight onto server_busy; a null message shows up
                    // as the text "null" at the front.
                    cb.onFail(e.getMessage() + UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(ValidateCodeInfo validateInfo) {
                if (null != validateInfo) {
                    cb.onSuccess(validateInfo);
                } else {
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void pwdLogin(String phone, String pwd, String deviceId, String pushToken, final LogSeller cb) {
        // Same handling as next, but with a password in place of the SMS code, plus pushToken sent
        // with the request.
        HttpEngine.pwdLogin(phone, pwd, deviceId, pushToken, new Observer<ValidateCodeInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (null != cb) {

                    cb.onFail(e.getMessage() + UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(ValidateCodeInfo validateInfo) {
                if (null != validateInfo) {
                    cb.onSuccess(validateInfo);
                } else {
                    cb.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
