/*
 * Bridges a coupon, live-stream and navigation WebView page to native screens. The host supplies
 * page data with setJson and a permission flag with setbPermission, which getJson and
 * openStreaming read back. Two openActivity overloads route either by an explicit number or by the
 * state in a JSON record. popClick either opens a screen or stores a main-screen state id in
 * MainActivityState and finishes the host.
 */
package com.solveren.haima.JsSupport;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.solveren.haima.H5BaseBean.HomeFragmentBean;
import com.solveren.haima.HttpBean.MainActivityState;
import com.solveren.haima.activity.commodityDetails.CommodityDetailsActivity;
import com.solveren.haima.activity.homeActivity.BroadPlayerActivity;
import com.solveren.haima.activity.homeActivity.BroadcastListActivity;
import com.solveren.haima.activity.homeActivity.ShopCommodityActivity;
import com.solveren.haima.activity.myActivity.myCouponActivity.CouponCommodityActivity;
import com.solveren.haima.activity.myActivity.myCouponActivity.CouponListActivity;
import com.solveren.haima.activity.newsActivity.NewsCoreActivity;
import com.solveren.haima.activity.searchManage.SearchHomeActivity;
import com.solveren.haima.activity.seller.sellerManager.couponManage.AddCouponActivity;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

/**
 * Javascript调用Android本地代码
 */
public class JsCouponManageSupport {

    private String mString;//H5的回调数据

    private Activity mActivity;//窗口

    private Intent mIntent;//意图对象

    /**
     * Set by the host through setbPermission and overwritten by openStreaming with the result of
     * the permission check. It decides whether the player opens.
     */
    private boolean bPermission;

    public void setJson(String mString) {
        this.mString = mString;
    }

    public boolean isbPermission() {
        return bPermission;
    }

    public void setbPermission(boolean bPermission) {
        this.bPermission = bPermission;
    }

    public JsCouponManageSupport(Activity activity){

        mActivity = activity;

    }
    /**
     * H5手机活动数据
     */
    @JavascriptInterface
    public String getJson(){
        return mString;
    }

    /**
     * 2.添加优惠券；3.优惠券列表；4.优惠券商品页
     */
    @JavascriptInterface
    public void openActivity(String json, int state){
        // The json argument is only logged. Each handled state opens its screen with no extras,
        // and states other than 2, 3 and 4 do nothing.
        LogUtils.i("json:" + json);

        switch (state){

            case 2:

                mIntent = new Intent(mActivity, AddCouponActivity.class);//添加优惠券
                mActivity.startActivity(mIntent);

                break;

            case 3:

                mIntent = new Intent(mActivity, CouponListActivity.class);//优惠券列表
                mActivity.startActivity(mIntent);

                break;

            case 4:

                mIntent = new Intent(mActivity, CouponCommodityActivity.class);//优惠券商品页
                mActivity.startActivity(mIntent);
                break;

        }

    }

    /**
     * H5 Android端子URL链接跳转
     */
    @JavascriptInterface
    public void openActivity(String json){

        LogUtils.i("json:" + json);

        Gson gson = new Gson();//解析
        HomeFragmentBean bean = gson.fromJson(json, HomeFragmentBean.class);

        // Only states 0 and 3 are handled, with the same extras the commodity bridge uses; any
        // other state, or none, does nothing.
        if (bean.getState() != null){
            switch (bean.getState()){
                case 0://商品详情页
                    mIntent = new Intent(mActivity, CommodityDetailsActivity.class);
                    mIntent.putExtra("id", bean.getProductId());
                    mActivity.startActivityForResult(mIntent, 1);

                    break;

                case 3://商铺页
                    mIntent = new Intent(mActivity, ShopCommodityActivity.class);
                    mIntent.putExtra("id", bean.getStoreId());
                    mIntent.putExtra("AllBaby", bean.getAllBaby());
                    mActivity.startActivityForResult(mIntent, 1);

                    break;

            }

        }

    }

    /**
     * 跳转视频直播页
     */
    @JavascriptInterface
    public void openStreaming(String json){

        // While the flag is false, a call only shows a toast and asks the host for permissions,
        // storing the answer. The player opens on a later call once the flag is true. The host
        // must be a BroadcastListActivity, since the cast fails for any other activity.
        bPermission = isbPermission();
        if(!bPermission) {
            ToastUtil.showLongToast("请先允许app所需要的权限");

            bPermission = ((BroadcastListActivity)mActivity).checkPublishPermission();
        } else {
            mIntent = new Intent(mActivity, BroadPlayerActivity.class);//直播
            mIntent.putExtra("json", json);
            mActivity.startActivityForResult(mIntent, 1);
        }

    }

    /**
     * 0.个人消息界面； 1.首页-推荐列表；2.直播；3.搜索
     */
    @JavascriptInterface
    public void popClick(int s){
        LogUtils.i("s:" + s);
        // Cases 1 and 2 launch nothing: they store state id 100 or 103 in MainActivityState and
        // finish the host. Values other than 0 to 3 do nothing.
        switch (s){

            case 0:

                //个人消息界面

                mIntent = new Intent(mActivity, NewsCoreActivity.class);
                mActivity.startActivityForResult(mIntent,1);

                break;

            case 1:

                MainActivityState.setState(true);
                MainActivityState.setStateID(100);//改变主页面
                mActivity.finish();

                break;

            case 2:

                MainActivityState.setState(true);
                MainActivityState.setStateID(103);//改变主页面
                mActivity.finish();

                break;

            case 3:

                mIntent = new Intent(mActivity, SearchHomeActivity.class);//搜索
                mActivity.startActivityForResult(mIntent,1);

                break;

        }

    }

    /**
     * 返回上一页
     */
    @JavascriptInterface
    public void back(){
        // Finishes the host without setting a result.
        mActivity.finish();
    }

    /**
     * 判断是否有网络连接
     */
    @JavascriptInterface
    public boolean isNetwork() {

        return UIUtils.isNetworkAvailable(mActivity);

    }

}
