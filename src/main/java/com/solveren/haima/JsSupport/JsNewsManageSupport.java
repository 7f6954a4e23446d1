/*
 * JavaScript bridge for the message pages, letting WebView script read a JSON string from the host
 * and open message, product, order or after-sale screens. The host stores the page's data with
 * setJson, and the page reads it back through getJson. openActivity chooses by code between a
 * product detail screen, a buyer message detail screen and a seller message detail screen.
 * openOrder uses the same nine-entry code table as JsMyOrderSupport.openOrder and forwards the raw
 * JSON to each screen. back and isNetwork match the other bridges.
 */
package com.solveren.haima.JsSupport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.solveren.haima.H5BaseBean.HomeFragmentBean;
import com.solveren.haima.activity.commodityDetails.CommodityDetailsActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleConsultActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleDetailActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleLeavingActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleRefundActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleTypeActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleUploadActivity;
import com.solveren.haima.activity.myActivity.myOrderActivity.MyOrderCommentActivity;
import com.solveren.haima.activity.myActivity.myOrderActivity.MyOrderDetailActivity;
import com.solveren.haima.activity.newsActivity.NewsDetailActivity;
import com.solveren.haima.activity.seller.sellerManager.newsManage.SellerNewsDetailActivity;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

@SuppressLint("JavascriptInterface")
public class JsNewsManageSupport {

    /**
     * The hosting Activity that starts the screens and is closed by back.
     */
    private final Activity mActivity;
    private String mString;
    /**
     * Shared by both dispatchers and overwritten on every navigation, so it only holds the most
     * recently built intent.
     */
    private Intent mIntent;

    public JsNewsManageSupport(Activity activity){
        mActivity = activity;
    }

    /**
     * The stored string stays null until this is called, and getJson returns it as it stands.
     */
    public void setJson(String s){
        mString = s;
    }

    @JavascriptInterface
    public String getJson(){
        return mString;
    }

    /**
     * Only code 0 parses the JSON, to pull out a product id; codes 1 and 2 forward the raw string.
     * Any other code does nothing.
     */
    @JavascriptInterface
    public void openActivity(final String json,int code){
        LogUtils.i("json:"+json);
        switch (code) {
            case 0:
                //商品详情
                HomeFragmentBean mBean = new Gson().fromJson(json,HomeFragmentBean.class);
                mIntent = new Intent(mActivity, CommodityDetailsActivity.class);
                mIntent.putExtra("id", mBean.getProductId());
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 1:
                //消息详情
                mIntent = new Intent(mActivity, NewsDetailActivity.class);
                // The message detail screen gets the untouched json and request code 1, so the
                // host is told when it closes.
                mIntent.putExtra("json", json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 2:
                //卖家端消息详情
                mIntent = new Intent(mActivity, SellerNewsDetailActivity.class);
                mIntent.putExtra("json",json);
                // Uses startActivity, so the host receives no result when the seller message
                // detail closes, unlike codes 0 and 1.
                mActivity.startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    /**
     * This table matches JsMyOrderSupport.openOrder code for code, so a page can send the same
     * codes through either bridge; changing one without the other makes them differ. Codes outside
     * 0 to 8 do nothing.
     */
    @JavascriptInterface
    public void openOrder(final String json,int code){
        LogUtils.i("openOrder:"+json);
        switch (code) {
            case 0:
                // 进入评价界面，所需评价详情
                mIntent = new Intent(mActivity, MyOrderCommentActivity.class);
                mIntent.putExtra("json", json);
                // Every branch here uses request code 1, so the host cannot tell which screen
                // returned from the request code alone.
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
     * Closes the page without setting a result, so the caller gets whatever result was last set,
     * or RESULT_CANCELED.
     */
    @JavascriptInterface
    public void back(){
        mActivity.finish();
    }

    /**
     * Checked against the host Activity, so the page can ask before loading data.
     */
    @JavascriptInterface
    public boolean isNetwork(){
        return UIUtils.isNetworkAvailable(mActivity);
    }
}
