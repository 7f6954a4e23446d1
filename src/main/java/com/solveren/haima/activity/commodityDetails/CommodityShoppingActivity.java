/*
 * Shows the shopping cart page in a web view. When the login flag is set, initData copies the
 * buyer's UID, token, user name and profile picture from the first cached login row into a
 * MyOrderBean. It hands the bean's JSON to the page through a JsCommoditySupport bridge; without
 * login the bean is sent with those fields unset. Results from screens started with request code 1
 * close or refresh the page, and every resume refreshes it too while LoginStateInfo.getIsShop() is
 * true.
 */
package com.solveren.haima.activity.commodityDetails;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.H5Bean.myOrder.MyOrderBean;
import com.solveren.haima.HttpBean.LoginStateInfo;
import com.solveren.haima.JsSupport.JsCommoditySupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import java.util.List;

import org.litepal.LitePal;

/**
 * 功能 :购物车
 */


public class CommodityShoppingActivity extends BaseX5Activity {

    @Override
    protected void initView() {
        initTitleBar(true,true, false,false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "", getResources().getColor(R.color.white));
        isBar(false);
    }

    @Override

    protected void initData() {

        Gson gson = new Gson();
        JsCommoditySupport support = new JsCommoditySupport(CommodityShoppingActivity.this);
        MyOrderBean myOrderBean =new MyOrderBean();

        // Requires at least one cached login row whenever the flag is true, since the first row is
        // read without a size check.
        if (PreferenceUtil.getLogin(UIUtils.getContext(),"buy_login",false)){
            List<BuyerLoginCache> caches = LitePal.findAll(BuyerLoginCache.class);
            myOrderBean.setUID(caches.get(0).getUID());
            myOrderBean.setToken(caches.get(0).getToken());
            myOrderBean.setUserName(caches.get(0).getUName());
            myOrderBean.setProfilePicture(caches.get(0).getProfilePicture());
        }

        support.setJson(gson.toJson(myOrderBean));

        setWebView("http://api.h5.mall.example/html/trolley.html",support);
    }

    /**
     * 回调返回
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 回传数据
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:

                switch (resultCode){
                    case 1:

                        finish();
                        break;
                    case 2:
                        setResult(2);
                        finish();
                        break;
                    case 8:
                        // Result 8 keeps the cart open and calls the page's Refresh function
                        // instead of closing.
                        setWebVoid("javascript:Refresh()");
                        LogUtils.i("完成支付！");
                        break;
                }
                break;

        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // The refresh repeats on every resume for as long as this flag stays true, since nothing
        // here resets it.
        if (LoginStateInfo.getIsShop()){
            setWebVoid("javascript:Refresh()");
        }
    }
}
