/*
 * Bridges a product-page WebView's script to native screens, payments and customer chat. The host
 * activity supplies data through setJson, which the page reads back with getJson. The page reports
 * that it has loaded through Successfullyloaded, and the host can poll that with getStart.
 * openActivity turns a JSON record's numeric state into a screen launch, passing either the raw
 * JSON or picked fields as extras. alipay and wxPay sign an order, fetch payment parameters from
 * the server and hand them to the matching payment helper, while goResult sets what runs when the
 * Alipay helper fires its listener. closeActivity and back end the host activity, and
 * closeActivity first sets a result code and shared state.
 */
package com.solveren.haima.JsSupport;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.FivePayInfo;
import com.solveren.haima.DataInfo.OrderPayInfo;
import com.solveren.haima.DataInfo.WxPayInfo;
import com.solveren.haima.H5BaseBean.HomeFragmentBean;
import com.solveren.haima.H5Bean.commodityDetail.ShareBean;
import com.solveren.haima.H5Bean.commodityDetail.ShopServiceBean;
import com.solveren.haima.HttpBean.LoginStateInfo;
import com.solveren.haima.HttpBean.MainActivityState;
import com.solveren.haima.NimSdk.api.SessionHelper;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.PublicTools.GetSignData;
import com.solveren.haima.R;
import com.solveren.haima.activity.classActivity.ClassListActivity;
import com.solveren.haima.activity.commodityDetails.AskBuyerActivity;
import com.solveren.haima.activity.commodityDetails.CommentActivity;
import com.solveren.haima.activity.commodityDetails.CommodityDetailsActivity;
import com.solveren.haima.activity.commodityDetails.CommodityShoppingActivity;
import com.solveren.haima.activity.commodityDetails.ConfirmOrderActivity;
import com.solveren.haima.activity.commodityDetails.PayClassActivity;
import com.solveren.haima.activity.commodityDetails.PayResultActivity;
import com.solveren.haima.activity.homeActivity.BroadcastListActivity;
import com.solveren.haima.activity.homeActivity.ShopCommodityActivity;
import com.solveren.haima.activity.homeActivity.SpecialActivity;
import com.solveren.haima.activity.myActivity.myOrderActivity.MyOrderActivity;
import com.solveren.haima.activity.myActivity.setListActivity.myAddressActivity.AddToAddressActivity;
import com.solveren.haima.activity.newsActivity.messaging.MyP2PMessagingActivity;
import com.solveren.haima.activity.searchManage.SearchHomeActivity;
import com.solveren.haima.activity.toolActivity.OnResultActivity;
import com.solveren.haima.activity.toolActivity.ShareActivity;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.AliHelpUtil;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.util.WxHelpUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.List;

import org.litepal.LitePal;

import rx.Observer;

/**
 * Javascript调用Android本地代码
 */
public class JsCommoditySupport {

    /**
     * Overwritten by each launch in openActivity, GoHome, openShare, GoSearch and ShippingAddress;
     * nothing reads it back between calls.
     */
    private Intent mIntent;//意图对象

    /**
     * Stays null until the host calls setJson, so getJson returns null to the page if the page
     * asks before the host has supplied data.
     */
    private String mString;//H5的回调数据

    private  final Activity mActivity;//窗口

    /**
     * Set to true only by the page's Successfullyloaded call and never reset, so after one load
     * getStart keeps reporting true.
     */
    private boolean isStart = false;//WebView H5 是否加载完成

    /**
     * Both payment helpers are built once in the constructor from the same activity. wxPay passes
     * server parameters to the WeChat helper, alipay passes order info to the Alipay helper, and
     * goResult attaches its listener to that same Alipay helper.
     */
    private final WxHelpUtil mWxHelpUtil;//微信支付

    private final AliHelpUtil mAliHelpUtil;

    public JsCommoditySupport(Activity activity){

        mActivity = activity;

        mWxHelpUtil = new WxHelpUtil(activity);

        mAliHelpUtil = new AliHelpUtil(activity);

    }

    /**
     *  H5的回调数据
     */
    public void setJson(String json){

        mString = json;

    }

    /**
     * 支付宝支付结果
     */
    public void goResult(final String state){

        // Nothing is launched here. The lambda is kept by the Alipay helper and runs only when
        // that helper fires its listener, and it then opens the result screen with the state
        // string captured at this call.
        mAliHelpUtil.setAliPayListener(() -> {
            Intent intent = new Intent(mActivity, PayResultActivity.class);//跳转支付结果
            intent.putExtra("json", state);
            mActivity.startActivityForResult(intent,1);
        });

    }

    /**
     *WebView H5 是否加载完成
     */

    public boolean getStart(){

        return isStart;

    }

    /**
     * H5手机活动数据
     */
    @JavascriptInterface
    public String getJson(){
        return mString;
    }

    /**
     * 完成H5加载
     */
    @JavascriptInterface
    public void Successfullyloaded(){
        // Called by the page once it has finished loading; the host reads the flag through
        // getStart.
        isStart = true;
    }

    /**
     * 72dp对应的像素值
     */
    @JavascriptInterface
    public int getPx(){
        // Converts 72 dp to pixels for the current screen density, e.g. 216 px at a density of
        // 3.0.
        return UIUtils.dp2px(72);
    }

    /**
     * H5 Android端子URL链接跳转
     */
    @JavascriptInterface
    public void openActivity(String json){

        LogUtils.i("json:" + json);

        Gson gson = new Gson();//解析
        // The record's state value picks the destination, and its other fields carry the ids and
        // names that destination needs. For example, state 0 opens product details with the
        // record's product id as the "id" extra.
        HomeFragmentBean bean = gson.fromJson(json, HomeFragmentBean.class);

        // A missing state makes the call do nothing, and values outside 0 to 13 fall through the
        // switch with no launch.
        if (bean.getState() != null){
            switch (bean.getState()){
                case 0://商品详情页
                    mIntent = new Intent(mActivity, CommodityDetailsActivity.class);
                    mIntent.putExtra("id",bean.getProductId());
                    mActivity.startActivityForResult(mIntent, 1);

                    break;

                case 1://特惠页
                    // Cases 1, 2 and 12 open the same special screen. They differ only in the
                    // "state" extra string ("1", "2" or "12"), which the screen receives along
                    // with the full JSON.
                    mIntent = new Intent(mActivity, SpecialActivity.class);
                    mIntent.putExtra("state","1");
                    mIntent.putExtra("json",json);
                    mActivity.startActivityForResult(mIntent, 1);

                    break;

                case 2://全球直邮页
                    mIntent = new Intent(mActivity, SpecialActivity.class);
                    mIntent.putExtra("state","2");
                    mIntent.putExtra("json",json);
                    mActivity.startActivityForResult(mIntent, 1);

                    break;

                case 3://商铺页
                    mIntent = new Intent(mActivity, ShopCommodityActivity.class);
                    mIntent.putExtra("id",bean.getStoreId());
                    mIntent.putExtra("AllBaby",bean.getAllBaby());
                    mActivity.startActivityForResult(mIntent, 1);

                    break;

                case 4://商品评论页
                    mIntent = new Intent(mActivity, CommentActivity.class);
                    // Only the nested comment object is forwarded, re-serialized with the same
                    // Gson instance, rather than the whole incoming record.
                    mIntent.putExtra("json",gson.toJson(bean.getCommentBean()));
                    mActivity.startActivityForResult(mIntent, 1);

                    break;

                case 5:

                    /**
                     * 跳转分类商品列表页
                     */
                    mIntent = new Intent(mActivity, ClassListActivity.class);
                    mIntent.putExtra("name", bean.getProductName());
                    mIntent.putExtra("categoryId", bean.getCategoryId());
                    mActivity.startActivityForResult(mIntent,1);

                    break;

                case 6://问大家

                    mIntent = new Intent(mActivity, AskBuyerActivity.class);
                    mIntent.putExtra("json",json);
                    // Unlike the other cases this uses startActivity, so the host gets no
                    // onActivityResult callback when this screen closes.
                    mActivity.startActivity(mIntent);

                    break;

                case 7://进入确认提交订单

                    mIntent = new Intent(mActivity, ConfirmOrderActivity.class);
                    mIntent.putExtra("json", json);
                    mActivity.startActivityForResult(mIntent, 1);

                    break;

                case 8://唤起第三方支付

                    mIntent = new Intent(mActivity, PayClassActivity.class);
                    mIntent.putExtra("json", json);
                    mActivity.startActivityForResult(mIntent, 1);

                    break;

                case 9://支付结果

                    mIntent = new Intent(mActivity, PayResultActivity.class);
                    mIntent.putExtra("json", json);
                    mActivity.startActivityForResult(mIntent, 1);

                    break;

                case 10://进入我的订单

                    mIntent = new Intent(mActivity, MyOrderActivity.class);
                    // The orderStatus extra is present but empty, not absent.
                    mIntent.putExtra("orderStatus", "");
                    mActivity.startActivityForResult(mIntent, 1);

                    break;

                case 11://进入购物车
                    mIntent = new Intent(mActivity, CommodityShoppingActivity.class);
                    mActivity.startActivityForResult(mIntent,1);

                    break;

                case 12://跨国购

                    mIntent = new Intent(mActivity, SpecialActivity.class);
                    mIntent.putExtra("state","12");
                    mIntent.putExtra("json",json);
                    mActivity.startActivityForResult(mIntent, 1);

                    break;

                case 13://视频直播

                    mIntent = new Intent(mActivity, BroadcastListActivity.class);
                    mActivity.startActivityForResult(mIntent, 1);

                    break;
            }

        }

    }

    /**
     * H5 连接商家客服
     */

    @JavascriptInterface
    public void goService(String json){
        LogUtils.i("goService:" + json);

        // An empty payload stops before parsing and shows the failure toast.
        if (StringUtils.isEmpty(json)){

            ToastUtil.showToast("连接商家客服失败！");

        } else {
            final ShopServiceBean mBean = new Gson().fromJson(json,ShopServiceBean.class);

            // Only the first cached buyer row is read, for both the chat account and its token.
            List<BuyerLoginCache> all = LitePal.findAll(BuyerLoginCache.class);

            // Without a merchant chat account there is no one to open a session with, so the
            // failure toast is shown.
            if (!StringUtils.isEmpty(mBean.getMaccid())){

                // Only when the client is not logged in (status 6) as this buyer does it log in first.
                // When logged in, it opens the chat session straight away.
                if ((NIMClient.getStatus().getValue()) != 6||all.size()>0&&!String.valueOf(all.get(0).getWyAccid()).equals(NimUIKit.getAccount())){

                    // Logging in needs a cached row with a non-empty token. When there is none,
                    // this branch does nothing and shows no toast, so the page gets no visible
                    // response.
                    if (all.size() > 0 && !StringUtils.isEmpty(all.get(0).getWyToken())){

                        NIMSDK.getAuthService()//登录网易账号
                                .login(new LoginInfo(all.get(0).getWyAccid(), all.get(0).getWyToken()))
                                .setCallback(new RequestCallback<LoginInfo>() {
                                    @Override
                                    public void onSuccess(LoginInfo loginInfo) {

                                        // The UI kit is given the new account before the session
                                        // opens, so the account comparison above matches on later
                                        // calls.
                                        NimUIKit.setAccount(loginInfo.getAccount());

                                        SessionHelper.setP2pCustomization(0);//启动P2P会话

                                        // Opens the peer-to-peer chat with the merchant account
                                        // and passes the original JSON and the string "2" through
                                        // to the chat screen. The already-logged-in branch below
                                        // makes the same call.
                                        MyP2PMessagingActivity.start(UIUtils.getContext(), mBean.getMaccid(), NimUIKitImpl.getCommonP2PSessionCustomization(), null,json,"2");

                                    }

                                    @Override
                                    public void onFailed(int i) {

                                        // A failed login and a thrown exception end the same way:
                                        // a toast and no chat.
                                        ToastUtil.showToast("连接商家客服失败！");

                                    }

                                    @Override
                                    public void onException(Throwable throwable) {

                                        ToastUtil.showToast("连接商家客服失败！");

                                    }
                                });

                    }

                } else {

                    SessionHelper.setP2pCustomization(0);//启动P2P会话

                    MyP2PMessagingActivity.start(UIUtils.getContext(), mBean.getMaccid(), NimUIKitImpl.getCommonP2PSessionCustomization(), null,json,"2");

                }

            } else {

                ToastUtil.showToast("连接商家客服失败！");

            }

        }

    }

    /**
     * 更新购物车数量
     */
    @JavascriptInterface
    public void upShopping(){

        // Sets a shared flag and returns; the cart count itself is not fetched here.
        LoginStateInfo.setIsShop(true);

    }

    /**
     * 进入首页
     */
    @JavascriptInterface
    public void GoHome(){

        mIntent = new Intent(mActivity, OnResultActivity.class);//首页
        // OnResultActivity is given type "0", which is the only type this bridge sends it.
        mIntent.putExtra("type","0");
        mActivity.startActivityForResult(mIntent,1);

    }

    /**
     * H5跳转分享窗口
     */
    @JavascriptInterface
    public void openShare(String json){
        LogUtils.i("json:" + json);

        if (StringUtils.isEmpty(json)){
            ToastUtil.showToast("暂无数据分享失败！");
        } else {


            ShareBean mShareBean = new Gson().fromJson(json,ShareBean.class);

            // A payload without a share title counts as having nothing to share, even when it
            // carries a URL.
            if (StringUtils.isEmpty(mShareBean.getOpenSharetitle())){

                ToastUtil.showToast("暂无数据分享失败！");

            } else {
                mIntent = new Intent(mActivity, ShareActivity.class);
                // The shared page address and the body text are fixed strings; only the title and
                // the link come from the page's JSON.
                mIntent.putExtra("webUrl", "http://api.h5.shop.example/html/zintroduce.html");//分享
                mIntent.putExtra("title", mShareBean.getOpenSharetitle());
                mIntent.putExtra("content", "我在海马心选发现了爆款好物，快来看看吧！");
                mIntent.putExtra("url", mShareBean.getOpenShareUrl());
                mActivity.startActivityForResult(mIntent, 1);

            }

        }

    }

    /**
     * 进入搜索
     */
    @JavascriptInterface
    public void GoSearch(){
        mIntent = new Intent(mActivity, SearchHomeActivity.class);//搜索
        mActivity.startActivityForResult(mIntent,1);

    }

    /**
     * 进入收货地址
     */
    @JavascriptInterface
    public void ShippingAddress(){

        mIntent = new Intent(mActivity , AddToAddressActivity.class);
        mActivity.startActivityForResult(mIntent,1);

    }

    /**
     * 关闭该页面
     */
    @JavascriptInterface
    public void closeActivity(int close_state){

        Boolean mBoolean = true;

        LogUtils.i("close_state:" + close_state);

        // Codes 100 and 103 both record the code in MainActivityState and set the host's result to
        // 2. Code 8 raises the cart flag and passes 8 through as the result. Any other code
        // becomes the result unchanged, e.g. closeActivity(5) sets result 5. Every path then
        // finishes the activity.
        if (close_state == 100){
            MainActivityState.setState(mBoolean);
            MainActivityState.setStateID(100);//关闭 返回主页面
            mActivity.setResult(2);
        } else if (close_state == 103) {
            MainActivityState.setState(mBoolean);
            MainActivityState.setStateID(103);//关闭 返回主页面
            mActivity.setResult(2);
        } else if (close_state == 8){
            LoginStateInfo.setIsShop(mBoolean);//提交完成刷新购物车
            mActivity.setResult(close_state);
        } else {
            mActivity.setResult(close_state);
        }
        mActivity.finish();

    }

    /**
     * 返回上一页
     */
    @JavascriptInterface
    public void back(){
        // Finishes without setting a result, so a caller that used startActivityForResult receives
        // the default canceled code.
        mActivity.finish();
    }

    /**
     *判断是否有网络连接
     */
    @JavascriptInterface
    public boolean isNetwork() {

        return UIUtils.isNetworkAvailable(mActivity);

    }

    /**
     * 支付宝支付
     */
    @JavascriptInterface
    public void alipay(String state){

        // The payload must give an order number and an amount string that Integer.parseInt
        // accepts, e.g. "1999". A value such as "19.99" throws NumberFormatException before any
        // request is made.
        FivePayInfo mInfo = new Gson().fromJson(state, FivePayInfo.class);

        final String orderNumber = mInfo.getOrderNumber();    //订单号

        String cashRmb = mInfo.getCashRmb();    //实付金额

        // This one timestamp goes into both the signature and the request parameters, so both
        // describe the same instant.
        final long currentTimeMillis = System.currentTimeMillis();

        final String mIMEI = GetInterfaceData.getIMEI(mActivity);
        final String mAndroidId = GetInterfaceData.getAndroidId(mActivity);

        //获取缓存数据
        List<BuyerLoginCache> all = LitePal.findAll(BuyerLoginCache.class);

        // Reads the first cached buyer row, so an empty cache makes get(0) throw
        // IndexOutOfBoundsException. The uid must also be numeric, because it is parsed to int for
        // the request.
        final String uid = all.get(0).getUID();

        String token = all.get(0).getToken();

        // Signed with the same GetSignData.setWxPay routine that wxPay uses, over the uid, order
        // number, integer amount, timestamp, HTTP method and endpoint URL. Only the URL differs
        // between the two calls.
        String Md5pay = GetSignData.setWxPay(uid, orderNumber, Integer.parseInt(cashRmb), currentTimeMillis, "POST", "http://pay.app.shop.example/app/order/aliHaima");

        // The request is asynchronous and its outcome arrives in the Observer below. A transport
        // error shows the server-busy toast.
        HttpEngine.setBuyerAliPay(GetSignData.consumerKey, currentTimeMillis, Md5pay, orderNumber, Integer.parseInt(cashRmb), Integer.parseInt(uid), token, GetInterfaceData.getPhoneName(), "ANDROID", mIMEI, mAndroidId, new Observer<OrderPayInfo>() {

            @Override
            public void onCompleted() {
                // do nothing
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e2:" + e.getMessage());
                ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
            }
            @Override
            public void onNext(OrderPayInfo orderPayInfo) {

                UIUtils.getGSonString(orderPayInfo);

                if (null != orderPayInfo) {

                    // Only RETCODE 200 together with PAYSTATE "PROCESS" starts the payment. A 200
                    // with any other state shows the server's message, and any other RETCODE shows
                    // nothing.
                    if (orderPayInfo.getRETCODE() == 200) {

                        if (orderPayInfo.getDATA().getPAYSTATE().equals("PROCESS")) {
                            // 唤起支付宝页面
                            mAliHelpUtil.pay(orderPayInfo.getDATA().getORDERINFO());

                        } else {
                            ToastUtil.showToast(orderPayInfo.getMSG());
                        }

                    }

                } else {
                    ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }

            }

        });

    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public void wxPay(String state){

        // Follows the same steps as alipay, with the WeChat endpoint, request and helper. The
        // amount string and the cached buyer row must meet the same preconditions.
        FivePayInfo mInfo = new Gson().fromJson(state, FivePayInfo.class);

        final String orderNumber = mInfo.getOrderNumber();    //支付订单号

        String cashRmb = mInfo.getCashRmb();    //实付金额

        final long currentTimeMillis = System.currentTimeMillis();

        final String mIMEI = GetInterfaceData.getIMEI(mActivity);
        final String mAndroidId = GetInterfaceData.getAndroidId(mActivity);

        /**
         * 获取缓存数据
         */
        List<BuyerLoginCache> all = LitePal.findAll(BuyerLoginCache.class);

        final String uid = all.get(0).getUID();

        String token = all.get(0).getToken();

        String Md5pay = GetSignData.setWxPay(uid, orderNumber, Integer.parseInt(cashRmb), currentTimeMillis, "POST", "http://pay.app.shop.example/app/order/wxHaima");

        HttpEngine.setBuyerWxPay(GetSignData.consumerKey, currentTimeMillis, Md5pay, orderNumber, Integer.parseInt(cashRmb), Integer.parseInt(uid), token, GetInterfaceData.getPhoneName(), "ANDROID", mIMEI, mAndroidId, new Observer<WxPayInfo>() {
            @Override
            public void onCompleted() {
                //  do nothing
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e3:" + e.getMessage());
                ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
            }
            @Override
            public void onNext(WxPayInfo wxPayInfo) {
                UIUtils.getGSonString(wxPayInfo);
                if (null != wxPayInfo) {
                    // As in alipay, a non-200 code ends without any toast.
                    if (wxPayInfo.getRETCODE() == 200) {

                        if (wxPayInfo.getDATA().getPAYSTATE().equals("PROCESS")) {

                            // Unlike alipay, which passes only ORDERINFO, this hands the whole
                            // response object to the WeChat helper.
                            mWxHelpUtil.sendPayRequest(wxPayInfo);//调起微信支付

                        } else {
                            ToastUtil.showToast(wxPayInfo.getMSG());
                        }
                    }
                } else {
                    ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });

    }

}
