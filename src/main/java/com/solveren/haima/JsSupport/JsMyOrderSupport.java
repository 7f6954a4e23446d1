/*
 * JavaScript bridge for the order and after-sale WebView pages, exposing navigation, a photo
 * picker, merchant chat and ways to close the page with a result code. getJson and getPaths return
 * whatever strings the host last stored with setJson and setPaths. openOrder forwards the raw JSON
 * to one of nine order or after-sale screens chosen by an integer code. openActivity parses the
 * JSON and handles four of the home bridge's state codes. startPhone opens a one-to-one chat with
 * a merchant through the NIM SDK, logging in first with the cached buyer credentials when the
 * current session does not match. popClick, CallBack and CallActivity either open a screen or set
 * a result code and finish the host.
 */
package com.solveren.haima.JsSupport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.H5BaseBean.HomeFragmentBean;
import com.solveren.haima.H5Bean.commodityDetail.ShopServiceBean;
import com.solveren.haima.HttpBean.MainActivityState;
import com.solveren.haima.NimSdk.api.SessionHelper;
import com.solveren.haima.activity.commodityDetails.CommodityDetailsActivity;
import com.solveren.haima.activity.commodityDetails.ConfirmOrderActivity;
import com.solveren.haima.activity.commodityDetails.PayClassActivity;
import com.solveren.haima.activity.homeActivity.ShopCommodityActivity;
import com.solveren.haima.activity.mainHome.PhotoActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleConsultActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleDetailActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleLeavingActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleRefundActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleTypeActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleUploadActivity;
import com.solveren.haima.activity.myActivity.myOrderActivity.MyOrderCommentActivity;
import com.solveren.haima.activity.myActivity.myOrderActivity.MyOrderDetailActivity;
import com.solveren.haima.activity.myActivity.setListActivity.aboutActivity.AgreementActivity;
import com.solveren.haima.activity.newsActivity.NewsCoreActivity;
import com.solveren.haima.activity.newsActivity.messaging.MyP2PMessagingActivity;
import com.solveren.haima.activity.searchManage.SearchHomeActivity;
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

@SuppressLint("JavascriptInterface")
public class JsMyOrderSupport {

    /**
     * The hosting Activity; every navigation and result call goes through it.
     */
    private Activity mActivity;
    private String mString;
    /**
     * Holds the paths string the host supplies through setPaths, which the page reads through
     * getPaths; it is null until set.
     */
    private String mPaths;
    /**
     * Reused across calls and overwritten each time; openActivity uses its own local intent and
     * leaves this field alone.
     */
    private Intent mIntent;

    public JsMyOrderSupport(Activity activity){
        mActivity = activity;
    }

    public void setJson(String s){
        mString = s;
    }

    public void setPaths(String s){
        mPaths = s;
    }


    /**
     * A count of zero or below is sent as 1, so GoPhone(0) asks for one image and GoPhone(3) for
     * three. Type "0" and the /HaiMa/MyOrder path are fixed for this page.
     */
    @JavascriptInterface
    public void GoPhone(int i){
        mIntent = new Intent(mActivity, PhotoActivity.class);
        if (i > 0) {
            mIntent.putExtra("count", i);
        } else {
            mIntent.putExtra("count", 1);
        }
        mIntent.putExtra("type", "0");
        mIntent.putExtra("path","/HaiMa/MyOrder");
        // Takes characters 11 through 18 of the UIUtils.getTIME() string and appends "image.jpg".
        // It needs that string to be at least 19 characters long, or substring throws.
        mIntent.putExtra("name", UIUtils.getTIME().substring(11, 19) + "image.jpg");
        mActivity.startActivityForResult(mIntent, 1);
    }

    @JavascriptInterface
    public String getPaths(){
        return mPaths;
    }

    @JavascriptInterface
    public String getJson(){
        return mString;
    }

    /**
     * The JSON is not parsed here and is passed through unchanged as the "json" extra. Codes 0 to
     * 8 each pick a screen with request code 1, and any other code does nothing.
     */
    @JavascriptInterface
    public void openOrder(final String json,int code){
        LogUtils.i("openOrder:"+json);
        switch (code) {
            case 0:
                // 进入评价界面，所需评价详情
                mIntent = new Intent(mActivity, MyOrderCommentActivity.class);
                mIntent.putExtra("json", json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 1:
                // 我的订单详情界面
                mIntent = new Intent(mActivity, MyOrderDetailActivity.class);
                mIntent.putExtra("json", json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 2:
                // 售后单列表详情
                mIntent = new Intent(mActivity, AfterSaleActivity.class);
                mIntent.putExtra("json", json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 3:
                // 售后单退款页面
                mIntent = new Intent(mActivity, AfterSaleRefundActivity.class);
                mIntent.putExtra("json", json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 4:
                // 售后单详情页面
                mIntent = new Intent(mActivity, AfterSaleDetailActivity.class);
                mIntent.putExtra("json", json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 5:
                // 售后单新增咨询页面
                mIntent = new Intent(mActivity, AfterSaleConsultActivity.class);
                mIntent.putExtra("json", json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 6:
                // 售后单上传页面
                mIntent = new Intent(mActivity,AfterSaleUploadActivity.class);
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 7:
                // 售后单留言页面
                mIntent = new Intent(mActivity,AfterSaleLeavingActivity.class);
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 8:
                // 售后类型页面
                mIntent = new Intent(mActivity, AfterSaleTypeActivity.class);
                mIntent.putExtra("json", json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * A smaller version of the home bridge's dispatcher: only states 0, 3, 7 and 8 do anything,
     * and any other state or a missing state is ignored. As in the home bridge, Gson gives null
     * for empty input, so the page must pass a JSON object.
     */
    @JavascriptInterface
    public void openActivity(final String json){
        LogUtils.i("openActivity:"+json);
        Gson gson = new Gson();
        HomeFragmentBean homeFragmentBean = gson.fromJson(json,HomeFragmentBean.class);
        if (homeFragmentBean.getState() != null) {
            // A local intent is used here, so this method never changes mIntent.
            Intent intent;
            switch (homeFragmentBean.getState()) {
                case 0:
                    //商品详情
                    intent = new Intent(mActivity, CommodityDetailsActivity.class);
                    intent.putExtra("id", homeFragmentBean.getProductId());
                    mActivity.startActivityForResult(intent, 1);
                    break;
                case 3:
                    //店铺
                    intent = new Intent(mActivity, ShopCommodityActivity.class);
                    intent.putExtra("id", homeFragmentBean.getStoreId());
                    intent.putExtra("AllBaby", homeFragmentBean.getAllBaby());
                    mActivity.startActivityForResult(intent, 1);
                    break;
                case 7:
                    //确认订单
                    intent = new Intent(mActivity,ConfirmOrderActivity.class);
                    // Unlike the home bridge, which forwards the raw json for state 7, this branch
                    // re-serializes only the nested confirm-order bean.
                    intent.putExtra("json",gson.toJson(homeFragmentBean.getConfirmOrderBean()));
                    mActivity.startActivityForResult(intent, 1);
                    break;
                case 8:
                    //立即支付
                    intent = new Intent(mActivity,PayClassActivity.class);
                    // State 8 forwards the full original json string rather than a nested bean.
                    intent.putExtra("json",json);
                    mActivity.startActivityForResult(intent, 1);
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * Empty input shows a failure toast and returns. Otherwise the merchant account id (getMaccid)
     * is read from the parsed bean, and if it is empty a failure toast is shown. If the SDK
     * session is ready and matches the cached account, the chat opens at once; if not, it opens
     * only after a successful login.
     */
    @JavascriptInterface
    public void startPhone(final String json) {
        LogUtils.i("startPhone:"+json);
        if (StringUtils.isEmpty(json)) {
            ToastUtil.showToast("连接商家失败！");
            return;
        }
        ShopServiceBean mBean = new Gson().fromJson(json, ShopServiceBean.class);
        // Loads every cached buyer login row; only the first row is ever used.
        List<BuyerLoginCache> mCaches = LitePal.findAll(BuyerLoginCache.class);
        if (!StringUtils.isEmpty(mBean.getMaccid())) {
            //判断云信是否处于登录状态
            if (NIMClient.getStatus().getValue() != 6 || mCaches.size() > 0 && !String.valueOf(mCaches.get(0).getWyAccid()).equals(NimUIKit.getAccount())) {
                // When there is no cached row or its token is empty, this branch does nothing and
                // shows no toast, so the page gets no feedback.
                if (mCaches.size() > 0 && !StringUtils.isEmpty(mCaches.get(0).getWyToken())) {
                    LoginInfo loginInfo = new LoginInfo(mCaches.get(0).getWyAccid(), mCaches.get(0).getWyToken());
                    // The login is asynchronous, so startPhone returns before the chat opens, and
                    // the callback runs later.
                    NIMSDK.getAuthService().login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                            // Storing the account first means a later startPhone call finds a
                            // matching account at the check above and skips logging in again.
                            NimUIKit.setAccount(param.getAccount());
                            SessionHelper.setP2pCustomization(0);
                            // Starts the chat from the application context given by
                            // UIUtils.getContext rather than from mActivity, and passes along the
                            // original json string and the fixed "1" argument.
                            MyP2PMessagingActivity.start(UIUtils.getContext(), mBean.getMaccid(), NimUIKitImpl.getCommonP2PSessionCustomization(), null, json,"1");
                        }

                        // A failed login or an exception shows a message, and the chat is not
                        // opened.
                        @Override
                        public void onFailed(int code) {
                            ToastUtil.showToast("连接商家客服失败！");
                        }

                        @Override
                        public void onException(Throwable exception) {
                            ToastUtil.showToast("连接商家客服失败！");
                        }
                    });
                }
            } else {
                // The already-logged-in path: the same customization and start call as the login
                // success callback, but run synchronously.
                SessionHelper.setP2pCustomization(0);
                MyP2PMessagingActivity.start(UIUtils.getContext(), mBean.getMaccid(), NimUIKitImpl.getCommonP2PSessionCustomization(), null, json,"1");
            }
        } else {
            ToastUtil.showToast("连接商家客服失败！");
        }

    }

    /**
     * 0 opens the message list and 3 opens search, both with request code 1. 1 and 2 mark
     * MainActivityState with id 100 or 103, return result 2 and finish, the same as
     * closeActivity(100) and closeActivity(103) in the home bridge. Any other value does nothing.
     */
    @JavascriptInterface
    public void popClick(int i){
        LogUtils.i("state:"+i);
        if (i == 0) {
            //消息列表
            mIntent = new Intent(mActivity,NewsCoreActivity.class);
            mActivity.startActivityForResult(mIntent,1);
        } else if (i == 1) {
            MainActivityState.setState(true);
            MainActivityState.setStateID(100);
            mActivity.setResult(2);
            mActivity.finish();
        } else if (i == 2) {
            MainActivityState.setState(true);
            MainActivityState.setStateID(103);
            mActivity.setResult(2);
            mActivity.finish();
        } else if (i == 3) {
            mIntent = new Intent(mActivity,SearchHomeActivity.class);
            mActivity.startActivityForResult(mIntent,1);
        }
    }

    /**
     * Sets result 12 and calls finish, then still starts AfterSaleDetailActivity from the same
     * Activity with the given json and request code 1.
     */
    @JavascriptInterface
    public void CallActivity(final String json){
        mActivity.setResult(12);
        mActivity.finish();
        mIntent = new Intent(mActivity, AfterSaleDetailActivity.class);
        mIntent.putExtra("json", json);
        mActivity.startActivityForResult(mIntent, 1);
    }

    /**
     * Opens AgreementActivity with a fixed title and a fixed page address; nothing from the page
     * is passed in.
     */
    @JavascriptInterface
    public void goHyperlinks(){
        AgreementActivity.startActivityForResult(mActivity,"退货退款规则","http://api.h5.mall.example/html/zrefunds.html");
    }

    /**
     * Returns result 201 to the caller and closes the page.
     */
    @JavascriptInterface
    public void CallBack(){
        mActivity.setResult(201);
        mActivity.finish();
    }

    /**
     * Closes without setting a result, so the caller gets whatever result was last set, or
     * RESULT_CANCELED if none was.
     */
    @JavascriptInterface
    public void back(){
        mActivity.finish();
    }

    /**
     * Network check run against the host Activity, so the page can ask before loading data.
     */
    @JavascriptInterface
    public boolean isNetwork(){
        return UIUtils.isNetworkAvailable(mActivity);
    }
}
