/*
 * Handles the two network steps of adding a bank card: requesting an SMS verification code, then
 * binding the card with the details the user entered. The SMS request is signed with
 * GetSignData.getSMS over the phone, the user id, the SMS type, the timestamp, the method and the
 * URL. The bind call goes straight to HttpEngine with the token and no signature. Each step
 * reports through its own callback type, and both turn errors and null replies into the
 * server_busy text.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.PhoneLoginInfo;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.PublicTools.GetSignData;
import com.solveren.haima.R;
import com.solveren.haima.contract.AddBankContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class AddBankModel implements AddBankContract.Model
{
    @Override
    public void send(String phoneNo, String userId, String smsType,String fun, String extra, final LogSend callback)
    {

        // The time is read once, so the signed timestamp and the one sent to HttpEngine.getSMS are
        // equal.
        long wsse = System.currentTimeMillis();
        String url = "http://sso.service.example/app/sso/getSMSCode";
        String methodType = "GET";
        // workNo is another name for userId. The signer receives it under that name and getSMS
        // receives userId itself, so both see the same value.
        String workNo = userId;
        String userName = GetSignData.getSMS(phoneNo, workNo, smsType, wsse, methodType, url);
        String phoneName = GetInterfaceData.getPhoneName();
        String os = "ANDROID";
        HttpEngine.getSMS(GetSignData.consumerKey, wsse, userName, phoneNo, userId, smsType, phoneName, os, fun, extra, new Observer<PhoneLoginInfo>()
        {
            @Override
            public void onCompleted()
            {

            }

            // Only the fixed server_busy text reaches the caller; the exception text goes to the
            // log and the stack trace.
            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if (callback != null)
                {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(PhoneLoginInfo phoneLoginInfo)
            {
                UIUtils.getGSonString(phoneLoginInfo);

                if (phoneLoginInfo != null)
                {
                    callback.onSuccess(phoneLoginInfo);
                } else
                {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });

    }

    /**
     * Sends the bank id, card, holder and phone details with the code and verifyCode values, the
     * token and extra in one HttpEngine call. Unlike send, no timestamp or signature is built.
     */
    @Override
    public void bindBankCard(String userId, long bankId, String cardName, String bankCard,
                             String realName, String phone, String code, String verifyCode,
                             String token, String extra, final LogResult callback)
    {
        HttpEngine.bindBankCard(userId, bankId, cardName, bankCard, realName, phone, code, verifyCode, token, extra, new Observer<GetCodeInfo>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if(callback != null)
                {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(GetCodeInfo getCodeInfo)
            {
                UIUtils.getGSonString(getCodeInfo);
                if (getCodeInfo != null)
                {
                    callback.onSuccess(getCodeInfo);
                }
                else
                {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
