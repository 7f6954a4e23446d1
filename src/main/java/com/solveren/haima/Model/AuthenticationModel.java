/*
 * Handles an SMS-confirmed account request in two steps. send asks for an SMS code, and logout
 * submits that code with the user's details. Both build a signature from the current time, the
 * method type, the endpoint URL and call-specific fields, using GetSignData.getSMS for the code
 * and GetSignData.setPhone for the logout. Each passes the signature, the consumer key, the device
 * name and the OS string to HttpEngine. Results go to different callback types: LogSend for the
 * code step and LogNextCb for the logout.
 */
package com.solveren.haima.Model;

import com.google.gson.Gson;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.DataInfo.PhoneLoginInfo;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.PublicTools.GetSignData;
import com.solveren.haima.R;
import com.solveren.haima.contract.AuthenticationContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class AuthenticationModel implements AuthenticationContract.Model
{
    /**
     * Reports through onSendSuccess and onSendFail rather than onSuccess and onFail. An error puts
     * e.getMessage() in front of the server_busy text.
     */
    @Override
    public void send(String phone, String userId, String smsType,String fun, String extra, final LogSend callback)
    {

        long wsse = System.currentTimeMillis();
        String url = "http://sso.service.example/app/sso/getSMSCode";
        String methodType = "GET";
        String workNo = userId;
        String userName = GetSignData.getSMS(phone, workNo, smsType, wsse, methodType, url);
        String phoneName = GetInterfaceData.getPhoneName();
        String os = "ANDROID";
        HttpEngine.getSMS(GetSignData.consumerKey, wsse, userName, phone, workNo, smsType, phoneName, os, fun, extra, new Observer<PhoneLoginInfo>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                if (callback != null)
                    callback.onSendFail(e.getMessage() + UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(PhoneLoginInfo phoneLoginInfo)
            {
                if (phoneLoginInfo != null)
                {
                    callback.onSendSuccess(phoneLoginInfo);
                } else
                {
                    callback.onSendFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * userId must be numeric text. Integer.parseInt throws NumberFormatException for input such as
     * "abc" before any request starts, and the callback is not called.
     */
    @Override
    public void logout(String userId, String phone, String smsType, String smsCode,String authToken, String openId, String fun, final LogNextCb callback)
    {
        long wsse = System.currentTimeMillis();
        String url = "http://sso.service.example/app/sso/userAnnul";
        String methodType = "GET";
        // Unlike send, this signature covers userId, phone, smsType and smsCode; authToken, openId
        // and fun are sent but not signed.
        String userName = GetSignData.setPhone(userId, phone, smsType, smsCode, wsse, methodType, url);
        String phoneName = GetInterfaceData.getPhoneName();
        String os = "ANDROID";
        HttpEngine.getLogoutAccount(GetSignData.consumerKey, wsse, userName, Integer.parseInt(userId), authToken, phone, smsType, smsCode, phoneName, os, openId, fun, new Observer<LcPersonalInfo>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                if (callback != null)
                    callback.onFail(e.getMessage() + UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(LcPersonalInfo lcPersonalInfo)
            {

                // Gson writes a null reply as null in the log before the null check below turns it
                // into a failure.
                String json = new Gson().toJson(lcPersonalInfo);
                LogUtils.i("json:" + json);
                if (lcPersonalInfo != null)
                {
                    callback.onSuccess(lcPersonalInfo);
                } else
                {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
