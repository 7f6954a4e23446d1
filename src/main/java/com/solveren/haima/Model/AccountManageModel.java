/*
 * Unlinks WeChat, QQ or Weibo sign-ins from an account and binds QQ or Weibo ones, each through a
 * signed GET request. Every method follows the same steps: it takes the current time in
 * milliseconds and feeds it, with the user id, the method type and the endpoint URL, to
 * GetSignData.getUserName. It then passes that signature, GetSignData.consumerKey, the device name
 * and the fixed "ANDROID" OS string to one HttpEngine call. Each LcPersonalInfo reply is logged as
 * JSON before it reaches the LogCb, and a null reply or an error is reported as a failure with the
 * server_busy text.
 */
package com.solveren.haima.Model;

import com.google.gson.Gson;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.PublicTools.GetSignData;
import com.solveren.haima.R;
import com.solveren.haima.contract.AccountManageContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class AccountManageModel implements AccountManageContract.Model
{

    /**
     * Removes the WeChat link for userId. The reply arrives later through the Observer below, so
     * this method returns before the callback fires.
     */
    @Override
    public void logoutWx(int userId, String token, String openId, String process, final LogCb callback)
    {
        // The time is read once, so the value signed below and the value sent to HttpEngine are
        // the same number.
        long wsse = System.currentTimeMillis();
        // The URL and methodType are used only as inputs to the signature; the request itself goes
        // out through HttpEngine.getWxAccount.
        String url = "http://sso.service.example/app/sso/wechatAnnul";
        String methodType = "GET";
        String userName = GetSignData.getUserName(userId, wsse, methodType, url);
        String phoneName = GetInterfaceData.getPhoneName();
        String os = "ANDROID";
        HttpEngine.getWxAccount(GetSignData.consumerKey, wsse, userName, userId, token, phoneName, os, openId, openId, new Observer<LcPersonalInfo>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                // The exception message is placed in front of the localized text. If getMessage()
                // returns null, Java string concatenation puts the word null there instead.
                e.printStackTrace();
                if (callback != null)
                    callback.onFail(e.getMessage() + UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(LcPersonalInfo lcPersonalInfo)
            {
                // The reply is serialized only for logging. Gson writes a null reply as the text
                // null, so it is logged before the branch below turns it into a failure.
                String json = new Gson().toJson(lcPersonalInfo);
                LogUtils.i("json1:" + json);
                // A null item is reported like a server error instead of being passed on, so
                // onSuccess only receives a non-null LcPersonalInfo.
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

    /**
     * Follows the same flow as logoutWx, but signs the QQ unlink endpoint and sends through
     * HttpEngine.getQQAccount. Its replies are logged under the tag json2.
     */
    @Override
    public void logoutQq(int userId, String token, String openId, String process, final LogCb callback)
    {
        long wsse = System.currentTimeMillis();
        String url = "http://sso.service.example/app/sso/qqinterAnnul";
        String methodType = "GET";
        String userName = GetSignData.getUserName(userId, wsse, methodType, url);
        String phoneName = GetInterfaceData.getPhoneName();
        String os = "ANDROID";
        HttpEngine.getQQAccount(GetSignData.consumerKey, wsse, userName, userId, token, phoneName, os, openId, openId, new Observer<LcPersonalInfo>()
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
                String json = new Gson().toJson(lcPersonalInfo);
                LogUtils.i("json2:" + json);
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

    /**
     * The Weibo version of logoutWx: it signs the Weibo unlink endpoint and sends through
     * HttpEngine.getWbAccount, and its replies are logged under the tag json3.
     */
    @Override
    public void logoutWb(int userId, String token, String openId, String process, final LogCb callback)
    {
        long wsse = System.currentTimeMillis();
        String url = "http://sso.service.example/app/sso/weiboAnnul";
        String methodType = "GET";
        String userName = GetSignData.getUserName(userId, wsse, methodType, url);
        String phoneName = GetInterfaceData.getPhoneName();
        String os = "ANDROID";
        HttpEngine.getWbAccount(GetSignData.consumerKey, wsse, userName, userId, token, phoneName, os, openId, openId, new Observer<LcPersonalInfo>()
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
                String json = new Gson().toJson(lcPersonalInfo);
                LogUtils.i("json3:" + json);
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

    /**
     * Links a QQ sign-in to userId. openId and the QQ accessToken travel in the request, but the
     * signature still covers only userId, the timestamp, the method and the URL, so these values
     * are not part of what GetSignData signs.
     */
    @Override
    public void bindQq(int userId, String token, String openId, String accessToken, String process, final LogCb callback)
    {
        long wsse = System.currentTimeMillis();
        String url = "http://sso.service.example/app/sso/qqinterBind";
        String methodType = "GET";
        String userName = GetSignData.getUserName(userId, wsse, methodType, url);
        String phoneName = GetInterfaceData.getPhoneName();
        String os = "ANDROID";
        // The argument order differs from the unlink calls: openId comes before the device name
        // and OS, and accessToken comes after them.
        HttpEngine.getQQBind(GetSignData.consumerKey, wsse, userName, userId, token, openId, phoneName, os, accessToken, accessToken, new Observer<LcPersonalInfo>()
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
                String json = new Gson().toJson(lcPersonalInfo);
                LogUtils.i("json4:" + json);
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

    /**
     * Links a Weibo sign-in to userId. accessToken and openId go before the device fields and
     * unionId goes after them, and only userId, the timestamp, the method and the URL are signed.
     * Replies are logged under the tag json4, which bindQq also uses.
     */
    @Override
    public void bindWb(int userId, String token, String accessToken, String openId, String unionId, String expTime, final LogCb callback)
    {
        long wsse = System.currentTimeMillis();
        String url = "http://sso.service.example/app/sso/weiboBind";
        String methodType = "GET";
        String userName = GetSignData.getUserName(userId, wsse, methodType, url);
        String phoneName = GetInterfaceData.getPhoneName();
        String os = "ANDROID";
        HttpEngine.getWbBind(GetSignData.consumerKey, wsse, userName, userId, token, accessToken, openId, phoneName, os, unionId, unionId, new Observer<LcPersonalInfo>()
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
                String json = new Gson().toJson(lcPersonalInfo);
                LogUtils.i("json4:" + json);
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
