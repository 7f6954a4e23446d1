/*
 * Sends an email verification code and checks a code the user entered, each as one HttpEngine call
 * whose GetCodeInfo result goes to the callback. On error the exception message is put directly in
 * front of the server_busy text, so the cause shows to the user. A null body yields only the
 * server_busy text.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.EmailCheckContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class EmailCheckModel implements EmailCheckContract.Model {

    @Override
    public void send(String email, SendCode callback) {

        HttpEngine.getEmailCode(email, new Observer<GetCodeInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // For example, a message "timeout" gives "timeout" followed by the busy text with
                // no separator; a null message becomes the literal text "null" through string
                // concatenation.
                e.printStackTrace();
                if(callback!=null){
                    callback.onFail(e.getMessage()+UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(GetCodeInfo getCodeInfo) {

                if(getCodeInfo!=null){
                    callback.onSuccess(getCodeInfo);
                }else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * Same result handling as send, but both email and code are forwarded and the result goes to
     * an EmailCheck callback.
     */
    @Override
    public void check(String email, String code, EmailCheck callback) {

        HttpEngine.emailCheck(email, code, new Observer<GetCodeInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                if(callback!=null){
                    callback.onFail(e.getMessage()+UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(GetCodeInfo getCodeInfo) {

                if(getCodeInfo!=null){
                    callback.onSuccess(getCodeInfo);
                }else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void register(String email, String verifyCode, String password, String password2, String shopName, String cityCode, String contactBy, Register callback) {

    }
}
