/*
 * Sends three payment requests through HttpEngine and passes each outcome to the caller's
 * callback. getPayIDInfo asks for a payment ID using a token, merchant ID, fee and pay type. pay
 * and wxPay each read the current time once, build a signature from the order number, random
 * string, pay type, timestamp, HTTP method and a request path, and submit the order. Each request
 * reports through an rx Observer: a non-null response goes to onSuccess, and a null response or
 * any error goes to onFail with the localized server_busy string. The class holds no fields, so
 * calls share no state.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.GetPayIDInfo;
import com.solveren.haima.DataInfo.OrderPayInfo;
import com.solveren.haima.DataInfo.WxPayInfo;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.PublicTools.GetSignData;
import com.solveren.haima.R;
import com.solveren.haima.contract.TestContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class TestModel implements TestContract.Model {

    @Override
    public void getPayIDInfo(String token, long mchId, String total_fee, int payType, LogPay callback) {
        // The reply arrives asynchronously on this Observer. Because onCompleted is empty, the
        // callback hears only through onNext or onError.
        HttpEngine.getPayIDInfo(token, mchId, total_fee, payType, new Observer<GetPayIDInfo>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e1:" + e.getMessage());
                if (callback != null) {
                    // The exception is only printed and logged. The caller always gets the same
                    // generic server_busy text, never the exception message.
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(GetPayIDInfo getPayIDInfo) {
                // The return value is not used. The branch below depends only on whether the
                // response object is null.
                UIUtils.getGSonString(getPayIDInfo);
                if (getPayIDInfo != null) {
                    callback.onSuccess(getPayIDInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void pay(String mchId, String orderNo, String randomStr,
                    int payType, String amount, String nonceStr,
                    LogSend callback) {

        // A single clock reading goes both into the signature and into the request itself, so the
        // two carry the same timestamp. Two separate readings could differ by a few milliseconds.
        long timestamp = System.currentTimeMillis();
        // Besides the signed values, the request also carries the consumer key, the device name
        // from GetInterfaceData, the fixed platform tag ANDROID, the merchant ID, the amount and
        // the nonce string.
        HttpEngine.setAliPay(GetSignData.consumerKey, timestamp,
                GetSignData.setAliPay(orderNo, randomStr, payType, timestamp,
                        "POST", "http://pay.shop.example/mch/order/aliHaima"),
                randomStr, payType, orderNo, mchId,
                GetInterfaceData.getPhoneName(), "ANDROID", amount, nonceStr,
                new Observer<OrderPayInfo>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.i("e2:" + e.getMessage());
                        if (callback != null) {
                            callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }

                    @Override
                    public void onNext(OrderPayInfo orderPayInfo) {
                        UIUtils.getGSonString(orderPayInfo);
                        if (orderPayInfo != null) {
                            callback.onSuccess(orderPayInfo);
                        } else {
                            callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }

    @Override
    public void wxPay(String mchId, String orderNo, String randomStr,
                      int payType, String amount, String nonceStr,
                      LogWx callback) {

        long timestamp = System.currentTimeMillis();
        // Built the same way as pay, except that the signature covers a different request path,
        // the call goes to setWxPay, and the reply is typed WxPayInfo.
        HttpEngine.setWxPay(GetSignData.consumerKey, timestamp,
                GetSignData.setAliPay(orderNo, randomStr, payType, timestamp,
                        "POST", "http://pay.shop.example/mch/order/wxHaima"),
                randomStr, payType, orderNo, mchId,
                GetInterfaceData.getPhoneName(), "ANDROID", amount, nonceStr,
                new Observer<WxPayInfo>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.i("e3:" + e.getMessage());
                        if (callback != null) {
                            callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }

                    @Override
                    public void onNext(WxPayInfo wxPayInfo) {
                        UIUtils.getGSonString(wxPayInfo);
                        if (wxPayInfo != null) {
                            callback.onSuccess(wxPayInfo);
                        } else {
                            callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }
}
