/*
 * Implements the login contract's model by turning each sign-in step into one asynchronous
 * HttpEngine call: SMS code request, code login, password login, two third-party token logins, a
 * follow-up login by id and token, and account restore. Most methods take the current time in
 * milliseconds and build a signature over that time, "GET" and the endpoint string with
 * GetSignData. They then pass the same time, the signature and GetSignData.consumerKey with the
 * request, so the three must stay in step. Results arrive through an rx Observer. A non-null body
 * goes to the callback's success method, while a null body or any error is reported as the
 * localized server_busy text. login is the exception: it sends no signature and parses its id as
 * an int.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.LcLoginInfo;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.DataInfo.PhoneLoginInfo;
import com.solveren.haima.DataInfo.SystemLoginInfo;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.PublicTools.GetSignData;
import com.solveren.haima.R;
import com.solveren.haima.contract.BuyerLoginContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class BuyerLoginModel implements BuyerLoginContract.Model{

    /**
     * Requests an SMS code for phone. signKey and number go into both the signature and the
     * request, and the device name from GetInterfaceData, the literal platform "ANDROID" and the
     * area code and name are sent alongside. Success hands the PhoneLoginInfo to onSendSuccess,
     * and failures go to onSendFail rather than onFail as in the other methods.
     */
    @Override
    public void send(String signKey, String phone, String number, String AreaCode, String AreaName, BuyerLoginContract.Model.LogSend callback) {

        // One timestamp feeds both the signature and the request; reading the clock a second time
        // for the request would make the two values differ.
        long time=System.currentTimeMillis();
        String api="http://sso.service.example/app/sso/getSMSCode";
        // Signed over signKey, phone, number, time, the HTTP verb and the endpoint string; the
        // verb and endpoint are part of the signed input, so changing either here changes the
        // signature.
        String signCodePhone= GetSignData.getSMS(signKey,phone,number,time,"GET",api);
        HttpEngine.getSMS(GetSignData.consumerKey,time,signCodePhone, signKey, phone, number,GetInterfaceData.getPhoneName(),"ANDROID",AreaCode,AreaName, new Observer<PhoneLoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // The stack trace and message are only logged; the user sees the generic
                // server_busy text, and nothing is reported when no callback was given.
                e.printStackTrace();
                LogUtils.i("e:"+e.getMessage());
                if(callback!=null){
                    callback.onSendFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(PhoneLoginInfo phoneLoginInfo) {

                UIUtils.getGSonString(phoneLoginInfo);
                // A null body is reported with the same server_busy text as a transport error, so
                // the caller cannot tell the two apart.
                if(phoneLoginInfo!=null){
                    callback.onSendSuccess(phoneLoginInfo);
                }else{
                    callback.onSendFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });


    }

    /**
     * Signs phoneKey, phone and smsId with one timestamp and sends them with the device, platform
     * and area fields. The LcLoginInfo result goes to onSuccess, and a null body or error goes to
     * onFail on the LogBuyer callback.
     */
    @Override
    public void next(String phoneKey,String phone, final String smsId, String AreaCode, String AreaName, BuyerLoginContract.Model.LogBuyer callback) {

        long time=System.currentTimeMillis();
        String api="http://sso.service.example/app/sso/vCodeLogOn";
        String signCode= GetSignData.getPhoneLogin(phoneKey,phone,smsId,time,"GET",api);
        HttpEngine.getPhoneLogin(GetSignData.consumerKey,time,signCode, phoneKey, phone, smsId, GetInterfaceData.getPhoneName(), "ANDROID", AreaCode,AreaName, new Observer<LcLoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                LogUtils.i("e:"+e.getMessage());
                if(callback!=null){
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(LcLoginInfo lcLoginInfo) {

                UIUtils.getGSonString(lcLoginInfo);
                if(lcLoginInfo!=null){
                    callback.onSuccess(lcLoginInfo);
                }else{
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * Password login: account and password are both signed and sent, and unlike send and next no
     * key argument enters the signature.
     */
    @Override
    public void pwdLogin(String account, String password,String AreaCode, String AreaName, BuyerLoginContract.Model.LogBuyer callback) {

        long time=System.currentTimeMillis();
        String api="http://sso.service.example/app/sso/pwdLogOn";
        String signCode= GetSignData.getPwdLogin(account,password,time,"GET",api);
        HttpEngine.getPwdLogin(GetSignData.consumerKey, time,signCode, account, password, GetInterfaceData.getPhoneName(), "ANDROID", AreaCode,AreaName, new Observer<LcLoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                LogUtils.i("e:"+e.getMessage());
                if(callback!=null){
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(LcLoginInfo lcLoginInfo) {

                UIUtils.getGSonString(lcLoginInfo);
                if(lcLoginInfo!=null){
                    callback.onSuccess(lcLoginInfo);
                }else{
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * The signature comes from getWxLogin and covers only time, verb and endpoint, so openId and
     * token are sent alongside it but are not part of the signed input.
     */
    @Override
    public void wbLogin(String openId, String token,String AreaCode, String AreaName, BuyerLoginContract.Model.LogBuyer callback) {

        long time=System.currentTimeMillis();
        String api="http://sso.service.example/app/sso/weiboLogOn";
        String signCrmWb= GetSignData.getWxLogin(time,"GET",api);
        HttpEngine.getWbLogin(GetSignData.consumerKey, time, signCrmWb, openId,token, GetInterfaceData.getPhoneName(), "ANDROID",AreaCode,AreaName,new Observer<LcLoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                LogUtils.i("e:"+e.getMessage());
                if(callback!=null){
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(LcLoginInfo lcLoginInfo) {

                UIUtils.getGSonString(lcLoginInfo);
                if(lcLoginInfo!=null){
                    callback.onSuccess(lcLoginInfo);
                }else{
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * Same signing as wbLogin, over time, verb and endpoint only; unionId is the single account
     * value sent.
     */
    @Override
    public void qqLogin(String unionId,String AreaCode, String AreaName, BuyerLoginContract.Model.LogBuyer callback) {

        long time=System.currentTimeMillis();
        String api="http://sso.service.example/app/sso/qqinterLogOn";
        String signCode2= GetSignData.getWxLogin(time,"GET",api);
        HttpEngine.getQQLogin(GetSignData.consumerKey, time, signCode2, unionId, GetInterfaceData.getPhoneName(), "ANDROID",AreaCode,AreaName, new Observer<LcLoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                LogUtils.i("e:"+e.getMessage());
                if(callback!=null){
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(LcLoginInfo lcLoginInfo) {

                UIUtils.getGSonString(lcLoginInfo);
                if(lcLoginInfo!=null){
                    callback.onSuccess(lcLoginInfo);
                }else{
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * Sends no timestamp or signature. id goes through Integer.parseInt before the request, so
     * "42" sends 42, while "12a" or a value beyond int range throws NumberFormatException to the
     * caller and neither callback method runs.
     */
    @Override
    public void login(String id, String token, BuyerLoginContract.Model.LogCb callback) {

        HttpEngine.getLoginData(token, Integer.parseInt(id), new Observer<SystemLoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                LogUtils.i("e:"+e.getMessage());
                if(callback!=null){
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(SystemLoginInfo loginInfo) {

                UIUtils.getGSonString(loginInfo);
                if(loginInfo!=null){
                    callback.onSuccess(loginInfo);
                }else{
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * Signs exactly like next, with the same getPhoneLogin helper and arguments, but against a
     * different endpoint. The result here is an LcPersonalInfo delivered through the LogLcCb
     * callback.
     */
    @Override
    public void restoreLogout(String phoneKey, String phone, final String smsId, String AreaCode, String AreaName, BuyerLoginContract.Model.LogLcCb callback) {

        long time=System.currentTimeMillis();
        String api="http://sso.service.example/app/sso/userRestore";
        String signCode= GetSignData.getPhoneLogin(phoneKey,phone,smsId,time,"GET",api);
        HttpEngine.getRestoreLogout(GetSignData.consumerKey,time,signCode, phoneKey, phone, smsId, GetInterfaceData.getPhoneName(), "ANDROID", AreaCode,AreaName, new Observer<LcPersonalInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                LogUtils.i("e:"+e.getMessage());
                if(callback!=null){
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(LcPersonalInfo lcPersonalInfo) {

                UIUtils.getGSonString(lcPersonalInfo);
                if(lcPersonalInfo!=null){
                    callback.onSuccess(lcPersonalInfo);
                }else{
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
