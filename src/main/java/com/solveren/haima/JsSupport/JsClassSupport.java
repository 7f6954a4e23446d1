/*
 * Bridges a WebView page to native screens: its @JavascriptInterface methods let script read a
 * JSON string handed in by the host Activity, report that the page has loaded, and ask for
 * navigation. openActivity parses the page's JSON into HomeFragmentBean and picks the target
 * Activity from its state field, mostly starting it for result with request code 1 so the host
 * gets its outcome. closeActivity and back finish the host; closeActivity first sets a result code
 * and, for some codes, the static flags in MainActivityState and LoginStateInfo. Interface methods
 * run on the WebView's bridge thread, not the main thread.
 */
package com.solveren.haima.JsSupport;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.solveren.haima.H5BaseBean.HomeFragmentBean;
import com.solveren.haima.HttpBean.LoginStateInfo;
import com.solveren.haima.HttpBean.MainActivityState;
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
import com.solveren.haima.activity.searchManage.SearchHomeActivity;
import com.solveren.haima.activity.toolActivity.OnResultActivity;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

/**
 * @说明 品类管理
 */
public class JsClassSupport {
    //Json返回数据
    private String mString;
    private Intent mIntent;
    /**
     * Host Activity: it starts every screen and receives setResult and finish calls from the page.
     */
    private final Activity mActivity;
    /**
     * Load flag kept as a string: it starts as "0" and becomes "1" once the page calls
     * Successfullyloaded; nothing in this class sets it back to "0".
     */
    private String ISCLASSLOAD = "0";

    public JsClassSupport(Activity activity) {
        mActivity = activity;
    }

    /**
     * 获取From传递的json
     */
    public void setJson(String json) {
        // setJson has no @JavascriptInterface, so script cannot call it; the host must call it
        // before the page calls getJson.
        mString = json;
    }

    /**
     * Native-only like setJson; lets the host ask whether the page has reported loading.
     */
    public String getStart(){
        return ISCLASSLOAD;
    }

    @JavascriptInterface
    public String getJson() {
        // Returns null until setJson has been called.
        return mString;
    }


    @JavascriptInterface
    public void Successfullyloaded() {
        ISCLASSLOAD="1";
    }

    /**
     * Android获取手机的像数
     */
    @JavascriptInterface
    public int getPx() {
        // Gives the page what UIUtils.dp2px returns for 72 dp; the argument is fixed, so the page
        // cannot ask for any other size.
        return UIUtils.dp2px(72.0F);
    }

    @JavascriptInterface
    public void openActivity(String json) {
        LogUtils.i("json:" + json);
        Gson gson=new Gson();
        // Gson returns null for a null or empty json, so bean.getState() below would then throw
        // NullPointerException; malformed json makes fromJson throw JsonSyntaxException.
        HomeFragmentBean bean=gson.fromJson(json,HomeFragmentBean.class);
        if (bean.getState()!=null){
            // Worked case: {"state":3,"storeId":"s1","AllBaby":"x"} opens ShopCommodityActivity
            // with the extras id=s1 and AllBaby=x.
            switch (bean.getState()){
                case 0://商品详情界面
                    mIntent=new Intent(mActivity, CommodityDetailsActivity.class);
                    mIntent.putExtra("id",bean.getProductId());
                    // Every for-result start here uses request code 1, so the host cannot tell
                    // these targets apart by request code.
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case 1:
                    // States 1, 2 and 12 all open SpecialActivity, echo the state as a string
                    // extra, and forward the whole original json.
                    mIntent=new Intent(mActivity,SpecialActivity.class);
                    mIntent.putExtra("state","1");
                    mIntent.putExtra("json",json);
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case 2:
                    mIntent=new Intent(mActivity,SpecialActivity.class);
                    mIntent.putExtra("state","2");
                    mIntent.putExtra("json",json);
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case 3:
                    mIntent=new Intent(mActivity,ShopCommodityActivity.class);
                    mIntent.putExtra("id",bean.getStoreId());
                    mIntent.putExtra("AllBaby",bean.getAllBaby());
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case 4:
                    mIntent=new Intent(mActivity,CommentActivity.class);
                    // Sends only the skuVal object re-serialised, not the whole message.
                    mIntent.putExtra("json",gson.toJson(bean.getCommentBean()));
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case 5:
                    mIntent=new Intent(mActivity,ClassListActivity.class);
                    mIntent.putExtra("name",bean.getProductName());
                    mIntent.putExtra("categoryId",bean.getCategoryId());
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case 6:
                    // Only state 6 uses startActivity, so AskBuyerActivity's result never reaches
                    // the host.
                    mIntent = new Intent(mActivity, AskBuyerActivity.class);
                    mIntent.putExtra("json", json);
                    mActivity.startActivity(mIntent);
                    break;
                case 7:
                    mIntent=new Intent(mActivity, ConfirmOrderActivity.class);
                    mIntent.putExtra("json",json);
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case 8:
                    mIntent=new Intent(mActivity, PayClassActivity.class);
                    mIntent.putExtra("json",json);
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case 9:
                    mIntent=new Intent(mActivity, PayResultActivity.class);
                    mIntent.putExtra("json",json);
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case 10:
                    mIntent=new Intent(mActivity,MyOrderActivity.class);
                    // orderStatus is sent as an empty string rather than left out.
                    mIntent.putExtra("orderStatus","");
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case 11:
                    mIntent=new Intent(mActivity, CommodityShoppingActivity.class);
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case 12:
                    mIntent=new Intent(mActivity,SpecialActivity.class);
                    mIntent.putExtra("state","12");
                    mIntent.putExtra("json",json);
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case 13://爆款列表
                    mIntent=new Intent(mActivity, BroadcastListActivity.class);
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                // Any other value, such as 14 or -1, opens nothing.
                default:
            }
        }
    }

    @JavascriptInterface
    public void upShopping() {
        // Sets the shared static isShop flag, which outlives this Activity; closeActivity(8) sets
        // the same flag.
        LoginStateInfo.setIsShop(true);
    }

    //回到首页
    @JavascriptInterface
    public void GoHome() {
        // The host is not finished here, so it stays under the opened screen.
        mIntent = new Intent(mActivity, OnResultActivity.class);
        mIntent.putExtra("type","0");
        mActivity.startActivityForResult(mIntent,1);
    }
    @JavascriptInterface
    public void GoSearch(){
        mIntent=new Intent(mActivity,SearchHomeActivity.class);
        mActivity.startActivityForResult(mIntent,1);
    }

    /**
     * 收货地址界面
     */
    @JavascriptInterface
    public void ShippingAddress() {
        mIntent = new Intent(mActivity, AddToAddressActivity.class);
        mActivity.startActivityForResult(mIntent,1);
    }

    /**
     * 关闭界面
     *
     * @param close_state 关闭界面状态：自定义
     */
    @JavascriptInterface
    public void closeActivity(int close_state) {
        LogUtils.i("close_state:" + close_state);
        // Worked cases: 100 and 103 both record the code in MainActivityState and return result
        // code 2, so the caller tells them apart only by getStateID; 8 also sets isShop and
        // returns 8; any other value, such as 5, is returned unchanged.
        if (close_state == 100) {//跳转到品类列表界面
            MainActivityState.setState(true);
            MainActivityState.setStateID(100);
            mActivity.setResult(2);
        } else if (close_state == 103) {//跳转到已付款品类列表界面
            MainActivityState.setState(true);
            MainActivityState.setStateID(103);
            mActivity.setResult(2);
        } else if (close_state == 8) {
            LoginStateInfo.setIsShop(true);
            mActivity.setResult(close_state);
        } else {
            mActivity.setResult(close_state);
        }
        // Runs for every close_state, after the result code has been set.
        mActivity.finish();
    }

    /**
     * 界面回退
     */
    @JavascriptInterface
    public void back() {
        // Finishes without setResult, so a for-result caller gets RESULT_CANCELED unless a result
        // was set earlier.
        mActivity.finish();
    }


    @JavascriptInterface
    public boolean isNetwork() {
        // Delegates the connectivity check to UIUtils.isNetworkAvailable, using the host as
        // context.
        return UIUtils.isNetworkAvailable(mActivity);
    }
}
