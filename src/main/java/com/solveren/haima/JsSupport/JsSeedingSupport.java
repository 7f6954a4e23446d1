/*
 * Bridges a web page to native screens. The host activity fills mString, mPaths and mCommodity
 * through setters, and the page reads them back through getters. The page calls methods here to
 * open image, video, detail, follower, comment, editor, share or commodity screens, to pick photos
 * or record a video, or to close the host with a chosen result code. Every launch goes through the
 * held activity with request code 1. Successfullyloaded sets the ISSHARELOAD flag that Java code
 * reads through getStart, and several methods set static flags in LoginStateInfo, StateInfo or
 * MainActivityState for other screens to read.
 */
package com.solveren.haima.JsSupport;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.solveren.haima.H5Bean.commodityDetail.ShareBean;
import com.solveren.haima.HttpBean.LoginStateInfo;
import com.solveren.haima.HttpBean.MainActivityState;
import com.solveren.haima.HttpBean.StateInfo;
import com.solveren.haima.activity.commodityDetails.CommodityDetailsActivity;
import com.solveren.haima.activity.mainHome.PhotoActivity;
import com.solveren.haima.activity.seedingActivity.AddCommodityActivity;
import com.solveren.haima.activity.seedingActivity.SeedingCommentActivity;
import com.solveren.haima.activity.seedingActivity.SeedingDetailActivity;
import com.solveren.haima.activity.seedingActivity.SeedingFollowActivity;
import com.solveren.haima.activity.seedingActivity.SeedingImageActivity;
import com.solveren.haima.activity.seedingActivity.SeedingVideoActivity;
import com.solveren.haima.activity.toolActivity.OnResultActivity;
import com.solveren.haima.activity.toolActivity.ShareActivity;
import com.solveren.haima.activity.toolActivity.VideoActivity;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

public class JsSeedingSupport {

    private Activity mActivity;
    private Intent mIntent;
    private String mString;
    private String mCommodity;
    private String mPaths;
    /**
     * Starts as "0" and becomes "1" once the page calls Successfullyloaded. Nothing here sets it
     * back, so an instance keeps reporting "1" from then on.
     */
    private String ISSHARELOAD="0";

    public JsSeedingSupport(Activity activity){
        this.mActivity=activity;
        // Starts as an empty Intent, so Gocomplete has an Intent to attach its result to even
        // before any screen has been launched.
        mIntent=new Intent();
    }

    public void setJson(String json){
        this.mString=json;
    }
    public void setPaths(String path){
        mPaths=path;
    }

    public void setCommodity(String json){
        this.mCommodity=json;
    }

    //分享是否加载完毕
    public String getStart(){return ISSHARELOAD;}

    /**
     * Only the page can set this; getStart is the Java-side reader and is not exposed to the page.
     */
    @JavascriptInterface
    public void Successfullyloaded(){
        ISSHARELOAD="1";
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
     * Returns what setCommodity stored, or null before that.
     */
    @JavascriptInterface
    public String getCommodity(){
        return mCommodity;
    }

    /**
     * Only states 2, 3 and 4 open a screen, each with the raw json. Any other state, such as 0 or
     * 5, does nothing and shows no message.
     */
    @JavascriptInterface
    //打开活动页
    public void openActivity(String json,int state){
        LogUtils.i("json:"+json);
        switch (state){
            case 2:
                mIntent=new Intent(mActivity,SeedingImageActivity.class);
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 3:
                mIntent=new Intent(mActivity,SeedingVideoActivity.class);
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case 4:
                mIntent=new Intent(mActivity,SeedingDetailActivity.class);
                mIntent.putExtra("json",json);
                mActivity.startActivityForResult(mIntent, 1);
                break;
        }
    }

    /**
     * Parses json into ShareBean only to check and read the title and url. An empty json and an
     * empty title show the same toast and open nothing. The share screen gets a fixed page address
     * and fixed content text, plus the bean's title and url.
     */
    @JavascriptInterface
    //打开分享
    public void openShare(String json){
        LogUtils.i("json:"+json);
        if(StringUtils.isEmpty(json)){
            ToastUtil.showToast("暂无数据分享失败！");
            return;
        }
        Gson gson=new Gson();
        ShareBean mBean=gson.fromJson(json,ShareBean.class);
        if(StringUtils.isEmpty(mBean.getOpenSharetitle())){
            ToastUtil.showToast("暂无数据分享失败！");
            return;
        }
        mIntent = new Intent(mActivity, ShareActivity.class);
        mIntent.putExtra("webUrl","http://api.h5.shop.example/html/zintroduce.html");
        mIntent.putExtra("title",mBean.getOpenSharetitle());
        mIntent.putExtra("content","我在海马心选发现了爆款好物，快来看看吧！");
        mIntent.putExtra("url",mBean.getOpenShareUrl());
        mActivity.startActivityForResult(mIntent, 1);
    }
    @JavascriptInterface
    //商品详情页
    public void goDetails(String json){
        LogUtils.i("json:"+json);
        mIntent = new Intent(mActivity, CommodityDetailsActivity.class);
        // The whole json argument, not a field from it, is sent as the id extra.
        mIntent.putExtra("id",json);
        mActivity.startActivityForResult(mIntent,1);
    }

    //种草粉丝页
    @JavascriptInterface
    public void openSfocuson(String json){
        mIntent=new Intent(mActivity,SeedingFollowActivity.class);
        mIntent.putExtra("json",json);
        mActivity.startActivityForResult(mIntent, 1);
    }

    //种草评论
    @JavascriptInterface
    public void openScomments(String json){
        mIntent=new Intent(mActivity,SeedingCommentActivity.class);
        mIntent.putExtra("json",json);
        mActivity.startActivityForResult(mIntent, 1);
    }

    //种草编辑页
    @JavascriptInterface
    public void openSeditor(String json){
        mIntent=new Intent(mActivity,AddCommodityActivity.class);
        mIntent.putExtra("json",json);
        mActivity.startActivityForResult(mIntent, 1);
    }

    /**
     * Same count rule as elsewhere: a count of zero or less becomes 1. Only the storage path
     * differs from the order page's picker.
     */
    @JavascriptInterface
    public void GoPhone(int count){
        LogUtils.i("count:"+count);
        mIntent = new Intent(mActivity, PhotoActivity.class);
        if(count>0) {
            mIntent.putExtra("count",count);
        }else {
            mIntent.putExtra("count",1);
        }
        mIntent.putExtra("type","0");
        mIntent.putExtra("path","/HaiMa/CommodityManage");
        mIntent.putExtra("name", UIUtils.getTIME().substring(11,19)+"image.jpg");
        mActivity.startActivityForResult(mIntent,1);
    }

    /**
     * Always asks for one video with type "1". The file name uses the same characters 11 to 18 of
     * getTIME() as GoPhone, so getTIME() must again return at least 19 characters.
     */
    @JavascriptInterface
    public void GoVideo(){
        mIntent = new Intent(mActivity, VideoActivity.class);
        mIntent.putExtra("type","1");
        mIntent.putExtra("count",1);
        mIntent.putExtra("path","/HaiMa/SeedingVideo");
        mIntent.putExtra("name",UIUtils.getTIME().substring(11,19)+"video.mp4");
        mActivity.startActivityForResult(mIntent,1);
    }

    @JavascriptInterface
    public void upShopping(){
        // Only sets the shop flag in LoginStateInfo to true; it launches nothing, and nothing in
        // this class clears the flag.
        LoginStateInfo.setIsShop(true);
    }

    //回到首页
    @JavascriptInterface
    public void GoHome(){
        // Goes home by launching OnResultActivity with type "0", not by finishing screens here.
        mIntent = new Intent(mActivity, OnResultActivity.class);
        mIntent.putExtra("type","0");
        mActivity.startActivityForResult(mIntent,1);
    }

    //写完成
    @JavascriptInterface
    public void Gocomplete(String json){
        // Reuses mIntent rather than a new Intent, so the result carries "json" plus any extras
        // left on the Intent of the last screen this object launched. The caller receives result
        // code 500.
        mIntent.putExtra("json",json);
        mActivity.setResult(500,mIntent);
        mActivity.finish();
    }

    //返回关闭栈顶
    @JavascriptInterface
    public void androidBack(){
        // The update flag is set before finishing; no result is set, so the caller sees
        // RESULT_CANCELED unless one was set earlier.
        StateInfo.setIsUpDate(true);
        mActivity.finish();
    }

    //关闭上级页
    @JavascriptInterface
    public void closeActivity(int state){
        LogUtils.i("state:"+state);
        // States 100 and 103 both record themselves in MainActivityState and return result 2, so
        // the caller can tell them apart only through the stored state id. For example,
        // closeActivity(103) returns 2 with id 103, closeActivity(8) sets the shop flag and
        // returns 8, and any other value such as 5 is returned as it is.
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
        // Every branch reaches this finish, after its result code has been set.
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
