/*
 * Bridges a seller-side WebView page to native product-management screens. The host hands strings
 * in through setJson, setFantasy, setBrand and setPaths, and the page reads them back through the
 * matching @JavascriptInterface getters. openActivity dispatches on an integer state to one of six
 * screens, passing the page's string as the json extra. Callback returns a JSON string to the
 * caller in a result Intent and then finishes the host.
 */
package com.solveren.haima.JsSupport;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.solveren.haima.activity.mainHome.PhotoActivity;
import com.solveren.haima.activity.seller.sellerManager.commodityManger.CommodityBatchActivity;
import com.solveren.haima.activity.seller.sellerManager.commodityManger.CommodityBrandActivity;
import com.solveren.haima.activity.seller.sellerManager.commodityManger.CommodityCategoryActivity;
import com.solveren.haima.activity.seller.sellerManager.commodityManger.CommodityCreateActivity;
import com.solveren.haima.activity.seller.sellerManager.commodityManger.CommodityFantasyActivity;
import com.solveren.haima.activity.seller.sellerManager.transactionSet.FreightSetActivity;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

/**
 * @说明 品类管理
 */
public class JsCommodityManageSupport {
    private Activity mActivity;
    //Json返回数据
    private String mString;
    //品类
    private String fantasy;
    //品类品牌
    private String brand;
    /**
     * Created in the constructor so that Callback has an Intent to fill even when no screen was
     * opened first.
     */
    private Intent mIntent;
    /**
     * Null until the host calls setPaths; the page reads it through getPaths.
     */
    private String mPaths;

    public JsCommodityManageSupport(Activity activity) {
        mActivity = activity;
        mIntent=new Intent();
    }
    /**获取From传递的json
     */
    public void setJson(String json) {
        mString=json;
    }
    /**获取From传递的品类json
     */
    public void setFantasy(String fantasy) {
        this.fantasy=fantasy;
    }
    /**获取From传递的品牌json
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPaths(String path){
        mPaths=path;
    }
    @JavascriptInterface
    public void GoPhone(int count){
        LogUtils.i("count:"+count);
        mIntent=new Intent(mActivity,PhotoActivity.class);
        // A count that is not positive falls back to 1: 0 or -3 become 1, while 5 stays 5.
        if (count>0){
            mIntent.putExtra("count",count);
        }else {
            mIntent.putExtra("count",1);
        }
        mIntent.putExtra("type","0");
        mIntent.putExtra("path", "/HaiMa/CommodityManage");
        // File name is characters 11 to 18 of UIUtils.getTIME() followed by image.jpg;
        // substring(11, 19) throws StringIndexOutOfBoundsException if that string is shorter than
        // 19 characters.
        mIntent.putExtra("name", UIUtils.getTIME().substring(11, 19) + "image.jpg");
        mActivity.startActivityForResult(mIntent,1);
    }
    @JavascriptInterface
    public String getPaths() {
        return mPaths;
    }
    @JavascriptInterface
    public String getJson() {
        return mString;
    }
    @JavascriptInterface
    public String getFantasy() {
        return fantasy;
    }
    @JavascriptInterface
    public String getBrand() {
        return brand;
    }

    /**打开下级界面
     *
     * @param state 状态：0批量，1品类，2畅享，3新建，4品牌。100：运费设置
     */
    @JavascriptInterface
    public void openActivity(String Commodity,int state) {
        LogUtils.i("Commodity:" + Commodity);
        // Worked case: openActivity(s, 4) starts CommodityBrandActivity for result with json=s.
        // States 0, 1 and 3 use startActivity, so no result comes back from them; 2, 4 and 100 use
        // request code 1; any other state opens nothing.
        switch (state){
            case 0://批量
                mIntent=new Intent(mActivity, CommodityBatchActivity.class);
                mIntent.putExtra("json",Commodity);
                mActivity.startActivity(mIntent);
                break;
            case 1://品类
                mIntent=new Intent(mActivity,CommodityCategoryActivity.class);
                mIntent.putExtra("json", Commodity);
                mActivity.startActivity(mIntent);
                break;
            case 2://畅享
                mIntent=new Intent(mActivity, CommodityFantasyActivity.class);
                mIntent.putExtra("json", Commodity);
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 3://新建商品
                mIntent = new Intent(mActivity, CommodityCreateActivity.class);
                mIntent.putExtra("json", Commodity);
                mActivity.startActivity(mIntent);
                break;
            case 4://品牌
                mIntent=new Intent(mActivity, CommodityBrandActivity.class);
                mIntent.putExtra("json", Commodity);
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 100://运费设置
                mIntent=new Intent(mActivity, FreightSetActivity.class);
                mIntent.putExtra("json", Commodity);
                mActivity.startActivityForResult(mIntent,1);
                break;
        }
    }

    /**
     * 关闭界面
     */
    @JavascriptInterface
    public void back() {
        mActivity.finish();
    }
    @JavascriptInterface
    public void closeLastActivity(){
        // Returns result code 2 with no data, the same code JsClassSupport.closeActivity uses for
        // 100 and 103.
        mActivity.setResult(2);
        mActivity.finish();
    }
    /**
     *
     * @param json 返回信息
     * @param isFlag isFlag=0 关闭返回的数据
     *                 其他 品类标签新建/编辑界面
     * */
    @JavascriptInterface
    public void Callback(String json,int isFlag){
        // isFlag 0 gives result code 10 and any other value, such as 1 or -1, gives 11; either way
        // the json goes into the json extra and the host finishes.
        if (isFlag==0) {//多类型
            mIntent.putExtra("json", json);
            mActivity.setResult(10, mIntent);
            mActivity.finish();
        }else {
            mIntent.putExtra("json", json);
            mActivity.setResult(11, mIntent);
            mActivity.finish();
        }
    }

    @JavascriptInterface
    public boolean isNetwork(){
        // Lets the page check connectivity through UIUtils.isNetworkAvailable.
        return   UIUtils.isNetworkAvailable(mActivity);
    }

}
