/*
 * Forwards two requests to HttpEngine and turns each RxJava reply into a call on the supplied
 * callback. One request takes the string pair t and type, and the other takes the registration
 * fields. Both methods follow the same path: a non-null reply goes to onSuccess, while an error or
 * a null reply becomes onFail with the localized server_busy text. The caller never receives the
 * exception itself. Nothing happens in onCompleted, so every outcome reaches the callback from
 * onNext or onError.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.ValidateCodeInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.PhoneCheckContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class PhoneCheckModel implements PhoneCheckContract.Model {
    @Override
    public void getLanguage(String t, String type, final LogLanguage callback) {
        HttpEngine.getLanguage(t, type, new Observer<GetCodeInfo>() {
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
                // The return value of getGSonString is discarded, and the reply is handed on
                // unchanged.
                UIUtils.getGSonString(getCodeInfo);
                if (getCodeInfo != null) {
                    callback.onSuccess(getCodeInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });
    }

    @Override
    public void register(int t, String mobile, String password, String code, String referenceid, String areacode, final Register callback) {
        HttpEngine.sellerRegister(t, mobile, password, code, referenceid, areacode, new Observer<ValidateCodeInfo>() {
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
            public void onNext(ValidateCodeInfo validateCodeInfo) {
                UIUtils.getGSonString(validateCodeInfo);
                if (validateCodeInfo != null) {
                    callback.onSuccess(validateCodeInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }
        });
    }
}
