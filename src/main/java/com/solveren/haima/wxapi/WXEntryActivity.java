/*
 * Receives the WeChat SDK's reply after a login, bind or share request and turns it into a server
 * call or a toast. onCreate and onNewIntent pass the intent to the SDK, which calls back onResp.
 * onResp keeps the auth code and state; for a successful auth it picks login or bind by the state
 * string, and for a share it shows a toast. getAccessToken and bindWX send the code with device
 * identifiers through HttpEngine and map the server's RESULT string to stored login state or a
 * message. Cancels, denials, other error codes, a successful share and every server reply or error
 * all close the activity.
 */
package com.solveren.haima.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.LcLoginInfo;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.HttpBean.LoginStateInfo;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.PublicTools.GetSignData;
import com.solveren.haima.R;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.litepal.LitePal;

import rx.Observer;

/**
 * 微信登录，分享，绑定
 * 用于获取微信返回信息
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    /**
     * Empty until onResp gets an auth response; a share response leaves both values as they were.
     */
    private String code = "";
    private String state = "";
    /**
     * Device identifiers read in onCreate and sent with every login and bind request.
     */
    private String IMEI = "";
    private String AndroidId = "";

    /**
     * Created in onCreate; onNewIntent uses the same handle.
     */
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        String appId = "YOUR_WX_APP_ID";

        mApi = WXAPIFactory.createWXAPI(this, appId);
        // The SDK reads the launching intent and calls onReq or onResp on this activity with what
        // it finds.
        mApi.handleIntent(getIntent(), this);
        IMEI = GetInterfaceData.getIMEI(this);
        AndroidId = GetInterfaceData.getAndroidId(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so the code fallback in onResp reads the newest
        // intent's extra and not the first one's.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Only auth responses update code and state, so the state checks below matter only for
        // COMMAND_SENDAUTH.
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            code = authResp.code;
            state = authResp.state;
            if (TextUtils.isEmpty(code)) {
                // When the response carries no code, the code is read from the intent extra under
                // this key instead.
                code = getIntent().getStringExtra("_wxapi_sendauth_resp_token");
            }
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    // "wechat_sdk_demo_test" leads to login and "bind" leads to binding; any other
                    // state does nothing and leaves the activity open.
                    if(state.equals("wechat_sdk_demo_test")) {
                        //发送微信登录
                        getAccessToken(code);
                    } else if (state.equals("bind")){
                        //绑定微信
                        bindWX(code);
                    }
                }else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    //微信分享
                    ToastUtil.showToast("微信分享成功");
                    // Only a share closes here; a successful auth closes later from the server
                    // callbacks.
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    //发送微信登录
                    LogUtils.i("发送取消ERR_USER_CANCEL");
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    //微信分享
                    ToastUtil.showToast("微信分享被取消");
                }
                // A cancelled auth is only logged and a cancelled share shows a toast; both close
                // the activity.
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    //发送微信登录
                    LogUtils.i("发送取消ERR_AUTH_DENIEDERR_AUTH_DENIEDERR_AUTH_DENIED");
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    //微信分享
                    ToastUtil.showToast("微信分享被拒绝");
                }
                finish();
                break;
            // Any other error code closes the activity without a message.
            default:
                finish();
                break;
        }
    }

    /**
     * 微信登录，返回码
     *
     * code 微信登录取得的code码
     */
    private void getAccessToken(String code){
        long timeStamp = System.currentTimeMillis();
        // The signature is built from the same timeStamp, method and path that go with the
        // request, so the timestamp is read once and used for both.
        HttpEngine.getWxLogin(GetSignData.consumerKey, timeStamp, GetSignData.getWxLogin(timeStamp, "GET", "http://sso.example/app/sso/wechatLogOn"), code, GetInterfaceData.getPhoneName(), "ANDROID", IMEI, AndroidId, new Observer<LcLoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The toast puts the exception message in front of the server-busy text.
                ToastUtil.showToast(e.getMessage() + UIUtils.getContext().getResources().getString(R.string.server_busy));
                finish();
            }

            @Override
            public void onNext(LcLoginInfo info) {
                // 只记录结果，不记录令牌
                LogUtils.i("wx:" + (info != null && info.getDATA() != null ? info.getDATA().getRESULT() : null));
                if (info != null) {
                    int loginType = -1;

                    // Maps RESULT to an index; for example "FORBID" gives 2, which shows the
                    // forbidden-login toast. A value not listed leaves -1, which reaches default
                    // and only finishes.
                    switch (info.getDATA().getRESULT()) {
                        case "TRUE":
                            loginType = 0;
                            break;
                        case "FALSE":
                            loginType = 1;
                            break;
                        case "FORBID":
                            loginType = 2;
                            break;
                        case "INVALID":
                            loginType = 3;
                            break;
                        case "LINKTIP":
                            loginType = 4;
                            break;
                        case "UNBIND":
                            loginType = 5;
                            break;
                    }

                    switch (loginType) {
                        case 0:
                            LoginStateInfo.setIsLogin(true);
                            LoginStateInfo.setUID(info.getDATA().getUID());
                            LoginStateInfo.setToken(info.getDATA().getTOKEN());
                            break;
                        case 1:
                            //登录失败
                            ToastUtil.showToast("登录失败");
                            break;
                        case 2:
                            ToastUtil.showToast("该账户禁止登录");
                            break;
                        case 3:
                            ToastUtil.showToast("授权失败");
                            break;
                        case 4:
                            // LINKTIP is treated as a successful login and stores the uid and
                            // token just as TRUE does; only the extra log line differs.
                            LogUtils.i("打开绑定手机号界面");
                            LoginStateInfo.setIsLogin(true);
                            LoginStateInfo.setUID(info.getDATA().getUID());
                            LoginStateInfo.setToken(info.getDATA().getTOKEN());
                            break;
                        case 5:
                            // UNBIND shows the server's own STRRESULT text and not a fixed
                            // message.
                            ToastUtil.showToast(info.getDATA().getSTRRESULT());
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
                // The activity closes after every reply, whether or not the reply was null.
                finish();
            }
        });
    }

    /**
     * 绑定微信
     */
    private void bindWX(String code) {
        final long timeStamp = System.currentTimeMillis();
        // Uid and token come from the first cached login row. The uid must parse as an int,
        // because it is both signed and sent as a number.
        List<BuyerLoginCache> caches = LitePal.findAll(BuyerLoginCache.class);
        String mUid = caches.get(0).getUID();
        String mToken = caches.get(0).getToken();
        // Unlike login, this signature also covers the numeric uid, along with the timestamp,
        // method and path.
        HttpEngine.getWxBind(GetSignData.consumerKey, timeStamp, GetSignData.getUserName(Integer.parseInt(mUid), timeStamp, "GET", "http://sso.example/app/sso/wechatBind"), Integer.parseInt(mUid), mToken, code, GetInterfaceData.getPhoneName(), "ANDROID", IMEI, AndroidId, new Observer<LcPersonalInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.showToast(e.getMessage() + UIUtils.getContext().getResources().getString(R.string.server_busy));
                finish();
            }

            @Override
            public void onNext(LcPersonalInfo info) {
                LogUtils.i("bind_wx:" + new Gson().toJson(info));
                if (info != null) {
                    // Only RETCODE 200 is mapped further; any other code shows the server's MSG.
                    if (info.getRETCODE() == 200) {
                        int bindType = -1;

                        // Same pattern as login; for example "OCCUPY" gives 3, which shows the
                        // already-taken toast. A value not listed leaves -1 and only finishes.
                        switch (info.getDATA().getRESULT()) {
                            case "TRUE":
                                bindType = 0;
                                break;
                            case "FALSE":
                                bindType = 1;
                                break;
                            case "INVALID":
                                bindType = 2;
                                break;
                            case "OCCUPY":
                                bindType = 3;
                                break;
                            case "ANNUL":
                                bindType = 4;
                                break;
                            case "UNBIND":
                                bindType = 5;
                                break;
                        }

                        switch (bindType) {
                            case 0:
                                // updateAll on a fresh instance with only editWx set writes editWx
                                // = 1 to every cached login row, marking WeChat as bound.
                                BuyerLoginCache bind = new BuyerLoginCache();
                                bind.setEditWx(1);
                                bind.updateAll();
                                ToastUtil.showToast("绑定成功");
                                break;
                            case 1:
                                ToastUtil.showToast("绑定失败");
                                break;
                            case 2:
                                ToastUtil.showToast("授权失败");
                                break;
                            case 3:
                                ToastUtil.showToast("该微信已被占用");
                                break;
                            case 4:
                                ToastUtil.showToast("该微信已注销");
                                break;
                            case 5:
                                // As with login, UNBIND shows the server's STRRESULT text.
                                ToastUtil.showToast(info.getDATA().getSTRRESULT());
                                break;
                            default:
                                break;
                        }
                    } else {
                        ToastUtil.showToast(info.getMSG());
                    }
                } else {
                    ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
                // Success, failure and null replies all end by closing the activity.
                finish();
            }
        });
    }
}
