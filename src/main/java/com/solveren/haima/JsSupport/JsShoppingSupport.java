/*
 * Bridges a shopping web page to native screens. The page reads the Java-supplied json through
 * getJson, reports that it has loaded, asks for a pixel size, and calls openActivity with a json
 * object whose state number, 0 to 13, picks the screen. Other calls open the home, search or
 * address screens, set the shop flag, or close the host with a result code and static
 * MainActivityState values. Launches use request code 1 on the held activity, except state 6,
 * which uses startActivity and so returns no result. Successfullyloaded sets ISCARTLOAD, which the
 * Java side reads through getStart.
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

public class JsShoppingSupport {

    private Activity mActivity;
    private Intent mIntent;
    private String mString;
    /**
     * "0" until the page calls Successfullyloaded, then "1"; it is never reset.
     */
    private String ISCARTLOAD="0";

    public JsShoppingSupport(Activity activity){
        this.mActivity=activity;
    }

    public void setJson(String json){
        this.mString=json;
    }

    //购物车是否加载完毕
    public String getStart(){
        // Not exposed to the page; Java code reads "0" before the page reports loading and "1"
        // after.
        return ISCARTLOAD;
    }
    //传递的数据
    @JavascriptInterface
    public String getJson(){

        return mString;
    }

    //H5加载完毕
    @JavascriptInterface
    public void Successfullyloaded(){
        ISCARTLOAD="1";
    }

    @JavascriptInterface
    public int getPx(){
        // Returns 72 dp converted to pixels by UIUtils.dp2px, so the page gets a value in this
        // device's pixels.
        return UIUtils.dp2px(72.0F);
    }

    @JavascriptInterface
    //打开活动页
    public void openActivity(String json){
        LogUtils.i("json:"+json);
        Gson gson=new Gson();
        HomeFragmentBean mBean=gson.fromJson(json, HomeFragmentBean.class);
        // state is a boxed value, so it is checked before the switch: switching on null would
        // throw. A json without state therefore does nothing.
        if(mBean.getState()==null){
            return;
        }
        // States outside 0 to 13 do nothing. Some screens get the raw json and others only chosen
        // fields: 0 sends productId, 3 sends storeId and AllBaby, 5 sends productName and
        // categoryId, and 10, 11 and 13 get no json at all.
        switch (mBean.getState()){
            case 0:
                mIntent = new Intent(mActivity, CommodityDetailsActivity.class);
                mIntent.putExtra("id",mBean.getProductId());
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 1:
                mIntent=new Intent(mActivity,SpecialActivity.class);
                // States 1, 2 and 12 all open SpecialActivity and differ only in the state extra,
                // which repeats the number as a string.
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
                mIntent = new Intent(mActivity, ShopCommodityActivity.class);
                mIntent.putExtra("id",mBean.getStoreId());
                mIntent.putExtra("AllBaby",mBean.getAllBaby());
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 4:
                mIntent = new Intent(mActivity, CommentActivity.class);
                // Re-serialises only the nested comment bean, so CommentActivity gets that
                // sub-object as json, not the whole message.
                mIntent.putExtra("json",gson.toJson(mBean.getCommentBean()));
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 5:
                mIntent=new Intent(mActivity, ClassListActivity.class);
                mIntent.putExtra("name",mBean.getProductName());
                mIntent.putExtra("categoryId",mBean.getCategoryId());
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 6:
                mIntent=new Intent(mActivity, AskBuyerActivity.class);
                mIntent.putExtra("json",json);
                // The only case that uses startActivity, so this screen never sends a result back
                // here.
                mActivity.startActivity(mIntent);
                break;
            case 7:
                mIntent = new Intent(mActivity, ConfirmOrderActivity.class);
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 8:
                mIntent=new Intent(mActivity, PayClassActivity.class);
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 9:
                mIntent = new Intent(mActivity, PayResultActivity.class);
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 10:
                mIntent=new Intent(mActivity, MyOrderActivity.class);
                // An empty orderStatus is sent on purpose, not left out.
                mIntent.putExtra("orderStatus","");
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 11:
                mIntent=new Intent(mActivity,CommodityShoppingActivity.class);
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 12:
                mIntent=new Intent(mActivity,SpecialActivity.class);
                mIntent.putExtra("state","12");
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 13:
                mIntent = new Intent(mActivity, BroadcastListActivity.class);
                mActivity.startActivityForResult(mIntent,1);
                break;
        }
    }

    //更新购物车数量
    @JavascriptInterface
    public void upShopping(){
        // Only sets the shop flag in LoginStateInfo; no screen opens or closes.
        LoginStateInfo.setIsShop(true);
    }

    @JavascriptInterface
    public void GoHome(){
        // Goes home through OnResultActivity with type "0", the same way as the other page
        // bridges.
        mIntent = new Intent(mActivity, OnResultActivity.class);
        mIntent.putExtra("type","0");
        mActivity.startActivityForResult(mIntent,1);
    }

    @JavascriptInterface
    public void GoSearch(){
        // Opens search with no extras, so the search screen starts without a query.
        mIntent = new Intent(mActivity, SearchHomeActivity.class);
        mActivity.startActivityForResult(mIntent,1);
    }

    @JavascriptInterface
    public void ShippingAddress(){
        // Opens the address screen with no extras.
        mIntent=new Intent(mActivity, AddToAddressActivity.class);
        mActivity.startActivityForResult(mIntent,1);
    }

    //关闭上级页
    @JavascriptInterface
    public void closeActivity(int state){
        LogUtils.i("close_state:"+state);
        // Works like the other bridges: 100 and 103 become result 2 with the number stored in
        // MainActivityState, 8 also sets the shop flag, and any other value is passed through as
        // the result code.
        if(state==100){
            MainActivityState.setState(true);
            MainActivityState.setStateID(100);
            mActivity.setResult(2);
        }else if(state==103){
            MainActivityState.setState(true);
            MainActivityState.setStateID(103);
            mActivity.setResult(2);
        }else if(state==8){
            LoginStateInfo.setIsShop(true);
            mActivity.setResult(state);
        }else{
            mActivity.setResult(state);
        }
        // Every branch finishes after setting its result.
        mActivity.finish();
    }

    //返回关闭活动页
    @JavascriptInterface
    public void back(){
        // Closes without setting a result.
        mActivity.finish();
    }

    @JavascriptInterface
    public boolean isNetwork(){
        // Answers the page synchronously from UIUtils.isNetworkAvailable.
        return UIUtils.isNetworkAvailable(mActivity);
    }
}
