/*
 * Bridges an order-management web page to native screens. The host activity builds one instance
 * around itself and fills mString and mPaths through setJson and setPaths, and the page reads them
 * back through getJson and getPaths. Page calls can open the photo picker, one of five order
 * screens chosen by a state number, or a chat with a buyer. Every launch goes through the held
 * activity with request code 1, so results come back to it. Starting a chat may first log the
 * messaging SDK in with the cached shop account, and in that case the chat opens only after the
 * login succeeds.
 */
package com.solveren.haima.JsSupport;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.H5Bean.commodityDetail.ShopServiceBean;
import com.solveren.haima.NimSdk.api.SessionHelper;
import com.solveren.haima.activity.mainHome.PhotoActivity;
import com.solveren.haima.activity.seller.sellerManager.newsManage.message.SellerP2PMessagingActivity;
import com.solveren.haima.activity.seller.sellerManager.orderManger.OrderManageCommentActivity;
import com.solveren.haima.activity.seller.sellerManager.orderManger.OrderManageConsultActivity;
import com.solveren.haima.activity.seller.sellerManager.orderManger.OrderManageDetailActivity;
import com.solveren.haima.activity.seller.sellerManager.orderManger.OrderManageLeavingActivity;
import com.solveren.haima.activity.seller.sellerManager.orderManger.OrderManageReasonActivity;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.List;

import org.litepal.LitePal;

public class JsOrderManageSupport {

    /**
     * Activity that launches every screen here and receives their results; it is also the one
     * finished by back and CallActivity.
     */
    private Activity mActivity;
    /**
     * Scratch Intent that each launching method replaces with a new one, so nothing carries over
     * from one call to the next.
     */
    private Intent mIntent;
    /**
     * Null until setJson runs; getJson hands it back to the page unchanged, without copying or
     * parsing it.
     */
    private String mString;
    /**
     * Null until setPaths runs; the page must call getPaths to read it, since nothing here pushes
     * the value to the page.
     */
    private String mPaths;

    public JsOrderManageSupport(Activity activity){
        this.mActivity=activity;
    }

    public void setJson(String json){
        this.mString=json;
    }

    public void setPaths(String path){
        mPaths=path;
    }

    /**
     * Asks the picker for the count the page passes, and falls back to 1 when it is zero or
     * negative: GoPhone(0) and GoPhone(1) launch the same way, while GoPhone(3) asks for 3.
     */
    @JavascriptInterface
    public void GoPhone(int count){
        mIntent = new Intent(mActivity, PhotoActivity.class);
        if(count>0) {
            mIntent.putExtra("count",count);
        }else {
            mIntent.putExtra("count",1);
        }
        mIntent.putExtra("type","0");
        mIntent.putExtra("path","/HaiMa/OrderManage");
        // The file name takes the characters at indexes 11 to 18 of UIUtils.getTIME() and adds a
        // fixed suffix, so getTIME() must return at least 19 characters or substring throws.
        mIntent.putExtra("name", UIUtils.getTIME().substring(11,19)+"image.jpg");
        mActivity.startActivityForResult(mIntent,1);
    }

    @JavascriptInterface
    public String getPaths(){
        return mPaths;
    }

    //回调回去的数据
    @JavascriptInterface
    public String getJson(){
        return mString;
    }

    /**
     * The page chooses the target screen through state, and the json string is passed on without
     * being parsed, so its shape is agreed between the page and the screen that opens.
     */
    @JavascriptInterface
    //打开活动页
    public void openOrder(String json,int state){
        LogUtils.i("openOrder:"+json);
        // Only states 0 to 4 open a screen, and each gets the raw json. Any other state does
        // nothing. Request 1 brings result 12 back to OrderManageActivity, which then refreshes.
        switch (state){
            case 0:
                mIntent=new Intent(mActivity,OrderManageCommentActivity.class);
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 1:
                mIntent=new Intent(mActivity,OrderManageDetailActivity.class);
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 2:
                mIntent=new Intent(mActivity,OrderManageReasonActivity.class);
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 3:
                mIntent=new Intent(mActivity,OrderManageConsultActivity.class);
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 4:
                mIntent=new Intent(mActivity,OrderManageLeavingActivity.class);
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
        }
    }



    /**
     * Opens a seller-side chat with the account named by maccid in json and also forwards the raw
     * json to the chat screen. An empty json and a bean with an empty maccid each end with a
     * toast.
     */
    @JavascriptInterface
    public void startPhone(String json) {
        LogUtils.i("startPhone:"+json);
        if(StringUtils.isEmpty(json)){
            ToastUtil.showToast("联系买家失败！");
            return;
        }
        Gson gson = new Gson();
        final ShopServiceBean mBean = gson.fromJson(json, ShopServiceBean.class);
        // Loads every cached shop row, but only the first row's maccid and token are used below.
        List<SellerShopCache> list = LitePal.findAll(SellerShopCache.class);
        if(!StringUtils.isEmpty(mBean.getMaccid())){
            // Unless NIM is logged in (status 6) as the shop, it logs in first with the shop's
            // account (buyers write to its maccid). In that case the chat opens only inside onSuccess.
            if (NIMClient.getStatus().getValue()!=6||list.size()>0&&!String.valueOf(list.get(0).getMaccid()).equals(NimUIKit.getAccount())){
                // With no cached shop or an empty token, nothing opens and no message is shown.
                if (list.size()>0&&!StringUtils.isEmpty(list.get(0).getMwyToken())){
                    // Logs in with the same cached account that the condition above compared with
                    // the current one.
                    LoginInfo info = new LoginInfo(list.get(0).getMaccid(), list.get(0).getMwyToken());
                    RequestCallback<LoginInfo> callback =
                            new RequestCallback<LoginInfo>() {

                                @Override
                                public void onSuccess(LoginInfo loginInfo) {
                                    // Records the logged-in account in the UI kit before the chat
                                    // opens, so a later comparison with NimUIKit.getAccount() can
                                    // match the cached maccid.
                                    NimUIKit.setAccount(loginInfo.getAccount());
                                    SessionHelper.setP2pCustomization(1);
                                    // Starts the chat with the application context from UIUtils,
                                    // not mActivity, so the chat is not launched for a result.
                                    SellerP2PMessagingActivity.start(UIUtils.getContext(),
                                            mBean.getMaccid(), NimUIKitImpl.getCommonP2PSessionCustomization(),
                                            null,json);
                                }

                                // On login failure or exception the chat does not open and a
                                // toast is shown.
                                @Override
                                public void onFailed(int i) {
                                    ToastUtil.showToast("联系买家失败！");
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    ToastUtil.showToast("联系买家失败！");
                                }
                            };
                    // The login is asynchronous: startPhone returns at once, and the chat or the
                    // toast comes later from the callback.
                    NIMSDK.getAuthService().login(info).setCallback(callback);
                }
            }else {
                // Reached when the status is 6 and either no shop is cached or the cached maccid
                // equals the current account. For example, status 6 with an empty cache opens the
                // chat at once with whichever account is logged in.
                SessionHelper.setP2pCustomization(1);
                SellerP2PMessagingActivity.start(UIUtils.getContext(),
                        mBean.getMaccid(), NimUIKitImpl.getCommonP2PSessionCustomization(),
                        null,json);
            }
        }else {
            // This toast text differs from the one shown for an empty json or a failed login.
            ToastUtil.showToast("连接商家客服失败！");
        }
    }

    //点击事件
    @JavascriptInterface
    public void CallActivity(String json){
        // finish() only schedules the close, so the lines after it still run. Result 12 is set and
        // the detail screen, which gets the raw json, is started from this closing activity.
        mActivity.setResult(12);
        mActivity.finish();
        mIntent = new Intent(mActivity, OrderManageDetailActivity.class);
        mIntent.putExtra("json",json);
        mActivity.startActivityForResult(mIntent, 1);
    }

    //返回关闭活动页
    @JavascriptInterface
    public void back(){
        // Closes without setting a result, so unless setResult ran earlier the caller gets
        // RESULT_CANCELED.
        mActivity.finish();
    }

    @JavascriptInterface
    public boolean isNetwork(){
        // Answers the page synchronously, straight from UIUtils.isNetworkAvailable for the held
        // activity.
        return UIUtils.isNetworkAvailable(mActivity);
    }
}
