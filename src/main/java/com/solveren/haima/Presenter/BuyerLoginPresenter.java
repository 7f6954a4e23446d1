/*
 * Drives the buyer sign-in screen: phone-code, password, Weibo and QQ logins each send a first
 * request through BuyerLoginModel, and when the RESULT is TRUE, or LINKTIP for Weibo and QQ, the
 * returned uid and token go to login for a second, system-level sign-in. That second step stores
 * the buyer profile with LitePal, sets the buy_login preference, signs in to the NIM messaging SDK
 * and closes the activity. A phone-code login for a cancelled account (ANNUL) opens a
 * LogoutDialog. Its confirm runs restoreLogout, which on success retries next with the same
 * inputs. The IMEI and Android id are read once at construction and go with every first-step and
 * restore request.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.DataInfo.LcLoginInfo;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.DataInfo.PhoneLoginInfo;
import com.solveren.haima.DataInfo.SystemLoginInfo;
import com.solveren.haima.HttpBean.LoginStateInfo;
import com.solveren.haima.HttpBean.StateInfo;
import com.solveren.haima.Model.BuyerLoginModel;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.R;
import com.solveren.haima.activity.buyerLogin.PhoneLoginActivity;
import com.solveren.haima.activity.myActivity.setListActivity.aboutActivity.AgreementActivity;
import com.solveren.haima.contract.BuyerLoginContract;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.QQHelpUtil;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.WbHelpUtil;
import com.solveren.haima.util.WxHelpUtil;
import com.solveren.haima.view.dialog.LoadingDialog;
import com.solveren.haima.view.dialog.LogoutDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.litepal.LitePal;

public class BuyerLoginPresenter implements BuyerLoginContract.Presenter{

    private final BuyerLoginModel mModel;
    private final BuyerLoginContract.View mView;
    private final Activity mActivity;
    private Intent mIntent;
    private final WxHelpUtil mWxHelpUtil;
    private final WbHelpUtil mWbHelpUtil;
    private final QQHelpUtil mQQHelpUtil;
    /**
     * Device identifiers read once here and passed to send, next, pwdLogin, wbLogin, qqLogin and
     * restoreLogout; the second-step login call does not take them.
     */
    private final String IMEI;
    private final String AndroidId;
    /**
     * Loading dialog shown only around the second-step login request; the first-step requests run
     * without a visible loading state.
     */
    private final LoadingDialog mDialog;
    /**
     * Assigned in showDialog for each ANNUL result and dismissed by restoreLogout, so
     * restoreLogout relies on showDialog having run first; in the shown code it is called only
     * from that dialog's listener.
     */
    private LogoutDialog mLogoutDialog;

    /**
     * Every helper, the loading dialog and both identifier lookups are created against the given
     * activity, so its resources and context must be available at construction.
     */
    public BuyerLoginPresenter(BuyerLoginContract.View view, BuyerLoginModel model, Activity activity) {
        this.mView = view;
        this.mModel = model;
        this.mActivity = activity;
        mIntent = new Intent();
        mWxHelpUtil = new WxHelpUtil(mActivity);
        mWbHelpUtil = new WbHelpUtil(mActivity);
        mQQHelpUtil = new QQHelpUtil(mActivity);
        IMEI = GetInterfaceData.getIMEI(mActivity);
        AndroidId = GetInterfaceData.getAndroidId(mActivity);
        mDialog = new LoadingDialog(mActivity, R.style.dialog_custom, mActivity.getResources().getString(R.string.dialog_login_msg));
    }

    @Override
    public void send(String pNo, String dCode, String cCode) {
        // Only RETCODE 200 calls the view's SendSuccess; any other code and any transport failure
        // only show a toast, so the view receives no failure callback.
        mModel.send(pNo, dCode, cCode, IMEI, AndroidId, new BuyerLoginContract.Model.LogSend() {
            @Override
            public void onSendSuccess(PhoneLoginInfo info) {
                if(info.getRETCODE() == 200){
                    ToastUtil.showToast("短信验证码已发送");
                    mView.SendSuccess();
                }else{
                    ToastUtil.showToast(info.getMSG());
                }
            }

            @Override
            public void onSendFail(String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    public void next(String pNo, String dCode, String cCode, String vCode) {
        // cCode is not sent with this verification request. It is carried only so that the ANNUL
        // branch can pass it to showDialog and, from there, back into next after a restore.
        mModel.next(pNo, dCode, vCode, IMEI, AndroidId, new BuyerLoginContract.Model.LogBuyer() {
            @Override
            public void onSuccess(LcLoginInfo info) {
                if(info.getRETCODE() == 200){
                    // A RESULT value outside the listed cases matches no branch, so the user sees
                    // nothing and no login follows.
                    switch(info.getDATA().getRESULT()){
                        case "TRUE":login(info.getDATA().getUID(), info.getDATA().getTOKEN());break;//登陆成功
                        case "FALSE": ToastUtil.showToast("登录失败");break;//登陆失败
                        case "FORBID": ToastUtil.showToast("该账户禁止登录");break;//该账户禁止登录
                        case "INVALID": ToastUtil.showToast("短信验证码错误");break;//短信验证码错误
                        // ANNUL marks a cancelled account. Instead of a toast, the server's
                        // STRRESULT text is shown in a dialog offering a restore, and the dialog
                        // keeps all four inputs for the retry.
                        case "ANNUL":showDialog(pNo, dCode, cCode, vCode, info.getDATA().getSTRRESULT());break;//该账户已注销
                    }
                }else{
                    ToastUtil.showToast(info.getMSG());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    public void pwdLogin(String account, String pwd) {
        // Same two-step flow as next, but here ANNUL only shows a toast, so restoring an account
        // is offered only on the phone-code path.
        mModel.pwdLogin(account, pwd, IMEI, AndroidId, new BuyerLoginContract.Model.LogBuyer() {
            @Override
            public void onSuccess(LcLoginInfo info) {
                if(info.getRETCODE() == 200){
                    switch(info.getDATA().getRESULT()){
                        case "TRUE":login(info.getDATA().getUID(), info.getDATA().getTOKEN());break;//登陆成功
                        case "FALSE": ToastUtil.showToast("账户登录失败");break;//登陆失败
                        case "FORBID": ToastUtil.showToast("该账户禁止登录");break;//该账户禁止登录
                        case "ANNUL": ToastUtil.showToast("该账户已注销");break;//该账户已注销
                    }
                }else{
                    ToastUtil.showToast(info.getMSG());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    public void wbLogin(String openId, String accessToken) {
        mModel.wbLogin(openId, accessToken, IMEI, AndroidId, new BuyerLoginContract.Model.LogBuyer() {
            @Override
            public void onSuccess(LcLoginInfo info) {
                if(info.getRETCODE() == 200){
                    switch(info.getDATA().getRESULT()){
                        case "TRUE":login(info.getDATA().getUID(), info.getDATA().getTOKEN());break;//登陆成功
                        case "FALSE": ToastUtil.showToast("登录失败");break;//登陆失败
                        case "FORBID": ToastUtil.showToast("该账户禁止登录");break;//该账户禁止登录
                        case "INVALID": ToastUtil.showToast("授权失败");break;//授权失败
                        case "ANNUL": ToastUtil.showToast("该账户已注销");break;//该账户已注销
                        // UNBIND shows the server's STRRESULT text as is, rather than a fixed
                        // message.
                        case "UNBIND": ToastUtil.showToast(info.getDATA().getSTRRESULT());break;
                        // LINKTIP is handled like TRUE: after logging that the phone-binding
                        // screen should open, it goes straight to login with the returned uid and
                        // token.
                        case "LINKTIP": LogUtils.i("打开绑定手机号界面"); login(info.getDATA().getUID(), info.getDATA().getTOKEN());break;
                    }
                }else{
                    ToastUtil.showToast(info.getMSG());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    public void qqLogin(String openId) {
        // Mirrors wbLogin case for case, except that only an openId is sent, with no access token.
        mModel.qqLogin(openId, IMEI, AndroidId, new BuyerLoginContract.Model.LogBuyer() {
            @Override
            public void onSuccess(LcLoginInfo info) {
                if(info.getRETCODE() == 200){
                    switch(info.getDATA().getRESULT()){
                        case "TRUE":login(info.getDATA().getUID(), info.getDATA().getTOKEN());break;//登陆成功
                        case "FALSE": ToastUtil.showToast("登录失败");break;//登陆失败
                        case "FORBID": ToastUtil.showToast("该账户禁止登录");break;//该账户禁止登录
                        case "INVALID": ToastUtil.showToast("授权失败");break;//授权失败
                        case "ANNUL": ToastUtil.showToast("该账户已注销");break;//该账户已注销
                        case "UNBIND": ToastUtil.showToast(info.getDATA().getSTRRESULT());break;
                        case "LINKTIP": LogUtils.i("打开绑定手机号界面");login(info.getDATA().getUID(), info.getDATA().getTOKEN());break;
                    }
                }else{
                    ToastUtil.showToast(info.getMSG());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    public void login(String uid, String token) {
        mDialog.show();
        mModel.login(uid, token, new BuyerLoginContract.Model.LogCb() {
            @Override
            public void onSuccess(SystemLoginInfo info) {
                mDialog.dismiss();
                if(info.getCode() == 900){
                    // Sets the persisted buy_login flag before the profile is cached, so a buyer
                    // session is marked as soon as the server accepts it.
                    PreferenceUtil.setLogin(mActivity, "buy_login", true);
                    // BuyerLoginCache holds the current buyer. Any rows left by an earlier login are
                    // deleted, and this row is saved in their place.
                    BuyerLoginCache mCache = new BuyerLoginCache();
                    // The numeric uid is turned into a String by concatenating it with an empty
                    // string, because setUID takes text.
                    mCache.setUID(info.getData().getUid() + "");
                    mCache.setToken(info.getData().getToken());
                    mCache.setUName(info.getData().getUname());
                    mCache.setPhone(info.getData().getPhone());
                    mCache.setProfilePicture(info.getData().getProfilePicture());
                    mCache.setSign(info.getData().getSign());
                    mCache.setGender(info.getData().getGender());
                    mCache.setIsAuth(info.getData().getIsAuth());
                    mCache.setCoin(info.getData().getCoin());
                    mCache.setCollectNum(info.getData().getCollectNum());
                    mCache.setCreateTime(info.getData().getCreateTime());
                    mCache.setEdituname(info.getData().getEdituname());
                    mCache.setEditQq(info.getData().getEditQq());
                    mCache.setEditWb(info.getData().getEditWb());
                    mCache.setEditWx(info.getData().getEditWx());
                    mCache.setEmail(info.getData().getEmail());
                    mCache.setFollowNum(info.getData().getFollowNum());
                    mCache.setFootprint(info.getData().getFootprint());
                    mCache.setModifiedTime(info.getData().getModifiedTime());
                    mCache.setNeedNotify(info.getData().getNeedNotify());
                    mCache.setUcity(info.getData().getUcity());
                    mCache.setUproice(info.getData().getUproice());
                    mCache.setUstats(info.getData().getUstats());
                    mCache.setWyAccid(info.getData().getWyAccid());
                    mCache.setWyToken(info.getData().getWyToken());
                    mCache.setUserMerchantType(info.getData().getUserMerchantType());
                    mCache.setdCode(info.getData().getdCode());
                    mCache.setcCode(info.getData().getcCode());
                    mCache.setcName(info.getData().getcName());
                    LitePal.deleteAll(BuyerLoginCache.class);
                    mCache.save();
                    // The messaging sign-in uses the WyAccid and WyToken from this same response.
                    // It reports back through a callback, so the code below runs without waiting
                    // for it.
                    doLogin(info.getData().getWyAccid(), info.getData().getWyToken());
                    // Sets static flags in LoginStateInfo and StateInfo for other screens to read,
                    // then finishes the login activity, so the user does not return here with
                    // back.
                    LoginStateInfo.setIsShop(true);
                    StateInfo.setIsUpDate(true);
                    mActivity.finish();
                }else{
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                mDialog.dismiss();
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    public void restoreLogout(String pNo, String dCode, String cCode, String vCode) {
        // Sends the phone number, district code and SMS code to cancel the account's cancellation.
        // FALSE and INVALID only show a toast and leave the dialog open, so the user can retry.
        mModel.restoreLogout(pNo, dCode, vCode, IMEI, AndroidId, new BuyerLoginContract.Model.LogLcCb() {
            @Override
            public void onSuccess(LcPersonalInfo info) {
                if(info.getRETCODE() == 200){
                    switch(info.getDATA().getRESULT()){
                        case "FALSE":
                            ToastUtil.showToast("取消注销失败");
                            break;
                        case "INVALID":
                            ToastUtil.showToast("验证码错误");
                            break;
                        case "TRUE":
                            // On TRUE the dialog is closed and next runs again with the original
                            // phone, codes and the same vCode, continuing into the normal login
                            // switch.
                            mLogoutDialog.dismiss();
                            next(pNo, dCode, cCode, vCode);
                            break;
                    }
                }else{
                    ToastUtil.showToast(info.getMSG());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    public void onViewClick(int id) {
        // Cases 0 and 1 are literal numbers, not R.id values. The view passes them for the two
        // agreement links, and they are matched here alongside the view ids.
        switch (id) {
            case R.id.tv_wx:
                //微信登录
                mWxHelpUtil.login("wechat_sdk_demo_test");
                break;
            case R.id.tv_wb:
                //微博登录
                mWbHelpUtil.login();
                // Registers wbLogin as the helper's result callback, so an authorised Weibo
                // account goes through the same two-step login as the other paths.
                mWbHelpUtil.setWbLogin(this::wbLogin);
                break;
            case R.id.tv_qq:
                //QQ登录
                mQQHelpUtil.Login();
                // Registers qqLogin the same way for the QQ helper's openId result.
                mQQHelpUtil.setQQLogin(this::qqLogin);
                break;
            case R.id.btn_pwd_login:
                //验证码登录
                mIntent = new Intent(mActivity, PhoneLoginActivity.class);
                mActivity.startActivity(mIntent);
                mActivity.finish();
                break;
            case 0:
                //服务条款
                AgreementActivity.startActivityForResult(mActivity, "服务条款", "http://api.h5.store.example/html/zservicecontract.html");
                break;
            case 1:
                //隐私权规则
                AgreementActivity.startActivityForResult(mActivity, "隐私权规则", "http://api.h5.store.example/html/zprivacypolicy.html");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both helpers receive every activity result, Weibo first and then QQ.
        mWbHelpUtil.onActivityResult(requestCode, resultCode, data);
        mQQHelpUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 取消注销弹窗
     */
    private void showDialog(String pNo, String dCode, String cCode, String vCode, String message) {
        // A new dialog is built on each call and replaces the reference that restoreLogout
        // dismisses. Its listener passes the four inputs unchanged to restoreLogout.
        mLogoutDialog = new LogoutDialog(mActivity, R.style.dialog_custom, message);
        mLogoutDialog.show();
        mLogoutDialog.setLogoutListener(() -> {
            restoreLogout(pNo, dCode, cCode, vCode);
        });
    }

    private void doLogin(String accid, String token){
        // Signs in to the NIM SDK with the messaging account id and token. Only onSuccess acts, by
        // setting the account on NimUIKit; the failure and exception callbacks do nothing.
        final LoginInfo info = new LoginInfo(accid,token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        NimUIKit.setAccount(param.getAccount());
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                };
        NIMSDK.getAuthService().login(info)
                .setCallback(callback);
    }
}
