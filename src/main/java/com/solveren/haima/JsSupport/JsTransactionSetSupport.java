/*
 * Bridges a transaction-settings web page: the host stores json with setJson for the page to read
 * through getJson, and the page can open the freight screen, close the host with result 201, or
 * close it without a result.
 */
package com.solveren.haima.JsSupport;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.solveren.haima.activity.seller.sellerManager.transactionSet.FreightSetActivity;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

public class JsTransactionSetSupport {

    private String mString;
    private Activity mActivity;

    public JsTransactionSetSupport(Activity activity){
        this.mActivity=activity;
    }

    public void setJson(String json){
        this.mString=json;
    }

    //传递的数据
    @JavascriptInterface
    public String getJson(){
        return mString;
    }


    @JavascriptInterface
    //打开活动页
    public void openActivity(String json){
        LogUtils.i("openActivity:"+json);
        Intent mIntent = new Intent(mActivity, FreightSetActivity.class);
        // Adding "" turns a null json into the text "null", so the extra is never a null String.
        mIntent.putExtra("json",""+json);
        mActivity.startActivityForResult(mIntent,1);
    }



    //关闭上级页
    @JavascriptInterface
    public void closeActivity(){
        // Result 201 lets the caller tell this close apart from back(), which sets no result.
        mActivity.setResult(201);
        mActivity.finish();
    }

    //返回关闭活动页
    @JavascriptInterface
    public void back(){
        mActivity.finish();
    }

    @JavascriptInterface
    public boolean isNetwork(){
        return UIUtils.isNetworkAvailable(mActivity);
    }
}
