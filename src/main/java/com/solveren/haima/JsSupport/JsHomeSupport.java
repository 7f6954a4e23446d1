/*
 * JavaScript bridge that a WebView page uses to talk to its hosting Activity on the home screen.
 * The host hands the page a JSON string through setJson, which page script then reads with
 * getJson. The page reports that it has finished loading with Successfullyloaded, and the host can
 * check that through getStart. openActivity parses a JSON command and starts one screen chosen by
 * its state code, in most branches with request code 1 so the host gets a result back.
 * closeActivity picks a result code, in some cases sets static flags in MainActivityState or
 * LoginStateInfo, and then finishes the host.
 */
package com.solveren.haima.JsSupport;

import android.annotation.SuppressLint;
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

@SuppressLint("JavascriptInterface")
public class JsHomeSupport {

    private final Activity mActivity;
    private String mString;
    /**
     * Shared by every navigation method and overwritten on each call, so it only ever holds the
     * most recently built intent.
     */
    private Intent mIntent;
    /**
     * Load flag kept as a string: it starts at "0" and becomes "1" once the page calls
     * Successfullyloaded. Nothing here sets it back, so it stays "1" for the life of this object.
     */
    private String ISINDEXLOAD = "0" ;

    public JsHomeSupport(Activity activity){
        mActivity = activity;
    }

    /**
     * Stores the payload the page reads through getJson; it should be called before the page asks
     * for it, because getJson returns null until then.
     */
    public void setJson(String s){
        mString = s;
    }
    /**
     * Lets the host poll whether the page has reported a finished load; the returned value is the
     * raw "0" or "1" string.
     */
    public String getStart(){
        return ISINDEXLOAD;
    }

    @JavascriptInterface
    public String getJson(){
        return  mString;
    }

    @JavascriptInterface
    public void Successfullyloaded(){
        ISINDEXLOAD = "1" ;
    }
    /**
     * The 72 is fixed, so the page gets whatever UIUtils.dp2px yields for it on the current
     * device.
     */
    @JavascriptInterface
    public int getPx(){
        return UIUtils.dp2px(72);
    }


    /**
     * Unknown state codes and a missing state do nothing. Cases 1, 2 and 12 all open
     * SpecialActivity; they differ only in the "state" extra, which repeats the code as a string,
     * e.g. state 12 sends "12" together with the raw json.
     */
    @JavascriptInterface
    public void openActivity(final String json){
        LogUtils.i("json:"+json);
        Gson gson = new Gson();
        // Gson returns null for null or empty input, so the page has to pass a JSON object, or the
        // getState call below has no bean to read.
        HomeFragmentBean homeFragmentBean = gson.fromJson(json,HomeFragmentBean.class);
        if (homeFragmentBean.getState() != null) {
            switch (homeFragmentBean.getState()) {
                case 0:
                    //商品详情
                    mIntent = new Intent(mActivity, CommodityDetailsActivity.class);
                    mIntent.putExtra("id", homeFragmentBean.getProductId());
                    // Request code 1 is used by every branch that expects a result, so the host
                    // cannot tell from the request code alone which screen has returned.
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case 1:
                    mIntent = new Intent(mActivity, SpecialActivity.class);
                    mIntent.putExtra("state", "1");
                    mIntent.putExtra("json", json);
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case 2:
                    mIntent = new Intent(mActivity, SpecialActivity.class);
                    mIntent.putExtra("state", "2");
                    mIntent.putExtra("json", json);
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case 3:
                    //店铺
                    mIntent = new Intent(mActivity, ShopCommodityActivity.class);
                    mIntent.putExtra("id", homeFragmentBean.getStoreId());
                    // The store screen receives both the store id and the AllBaby value, each
                    // taken straight from the parsed bean.
                    mIntent.putExtra("AllBaby", homeFragmentBean.getAllBaby());
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case 4:
                    //评论
                    mIntent = new Intent(mActivity, CommentActivity.class);
                    // Only the nested comment bean is re-serialized and passed on, not the full
                    // command; if that bean is absent, Gson writes the string "null".
                    mIntent.putExtra("json", gson.toJson(homeFragmentBean.getCommentBean()));
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case 5:
                    //商品列表
                    mIntent = new Intent(mActivity,ClassListActivity.class);
                    mIntent.putExtra("name",homeFragmentBean.getProductName());
                    mIntent.putExtra("categoryId",homeFragmentBean.getCategoryId());
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case 6:
                    mIntent = new Intent(mActivity,AskBuyerActivity.class);
                    mIntent.putExtra("json",json);
                    // Unlike the other branches this uses startActivity, so the host gets no
                    // onActivityResult call when this screen closes.
                    mActivity.startActivity(mIntent);
                    break;
                case 7:
                    //确认订单
                    mIntent = new Intent(mActivity,ConfirmOrderActivity.class);
                    mIntent.putExtra("json",json);
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case 8:
                    //立即支付
                    mIntent = new Intent(mActivity,PayClassActivity.class);
                    mIntent.putExtra("json",json);
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case 9:
                    //支付结果返回
                    mIntent = new Intent(mActivity,PayResultActivity.class);
                    mIntent.putExtra("json",json);
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case 10:
                    //我的订单
                    mIntent = new Intent(mActivity, MyOrderActivity.class);
                    // An empty orderStatus is passed rather than a specific status value.
                    mIntent.putExtra("orderStatus","");
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case 11:
                    //打开购物车列表
                    mIntent = new Intent(mActivity, CommodityShoppingActivity.class);
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case 12:
                    mIntent = new Intent(mActivity, SpecialActivity.class);
                    mIntent.putExtra("state", "12");
                    mIntent.putExtra("json", json);
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case 13:
                    //直播
                    mIntent = new Intent(mActivity, BroadcastListActivity.class);
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                default:
                    break;
            }
        }
    }

    @JavascriptInterface
    public void upShopping(){
        // Sets a process-wide static flag; this bridge only ever sets it to true, and
        // closeActivity(8) sets it the same way.
        LoginStateInfo.setIsShop(true);
    }

    @JavascriptInterface
    public void GoHome(){
        // Opens OnResultActivity with type "0" and request code 1, so the host hears back when it
        // closes.
        mIntent = new Intent(mActivity,OnResultActivity.class);
        mIntent.putExtra("type","0");
        mActivity.startActivityForResult(mIntent,1);
    }

    @JavascriptInterface
    public void GoSearch(){
        mIntent = new Intent(mActivity,SearchHomeActivity.class);
        mActivity.startActivityForResult(mIntent, 1);
    }

    @JavascriptInterface
    public void ShippingAddress(){

        mIntent = new Intent(mActivity, AddToAddressActivity.class);
        mActivity.startActivityForResult(mIntent, 1);
    }

    /**
     * Codes 100 and 103 mark MainActivityState as pending with that id and return result 2. Code 8
     * sets the shop flag and returns 8, and any other code is returned unchanged. For example,
     * closeActivity(103) stores id 103 and returns result 2.
     */
    @JavascriptInterface
    public void closeActivity(int close_state){
        LogUtils.i("close_state:"+close_state);
        if (close_state == 100) {
            MainActivityState.setState(true);
            MainActivityState.setStateID(100);
            // The result is 2 here rather than the close code; the caller has to read
            // MainActivityState to tell 100 from 103.
            mActivity.setResult(2);
        } else if (close_state == 103) {
            MainActivityState.setState(true);
            MainActivityState.setStateID(103);
            mActivity.setResult(2);
        } else if (close_state == 8) {
            LoginStateInfo.setIsShop(true);
            mActivity.setResult(close_state);
        } else {
            mActivity.setResult(close_state);
        }
        // Runs after setResult in every branch, so the chosen result reaches whoever started this
        // activity.
        mActivity.finish();
    }

    /**
     * Finishes without calling setResult, so the caller gets whatever result was last set, which
     * is RESULT_CANCELED if none was.
     */
    @JavascriptInterface
    public void back(){
        mActivity.finish();
    }

    /**
     * Checked against the host Activity, so the page can ask before making requests.
     */
    @JavascriptInterface
    public boolean isNetwork(){
        return UIUtils.isNetworkAvailable(mActivity);
    }
}
