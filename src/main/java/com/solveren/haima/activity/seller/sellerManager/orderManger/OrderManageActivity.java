/*
 * Opens the seller's order-management web page. initData reads the cached shop records from
 * LitePal and copies the first one's store name, picture, id, token and mId into an
 * OrderMangerBean. It serializes the bean with Gson and hands the JSON to the JS support object
 * that is loaded with the page. When a screen started with request code 1 returns result 12, the
 * page's Refresh() script is run.
 */
package com.solveren.haima.activity.seller.sellerManager.orderManger;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.H5Bean.sellerManage.OrderMangerBean;
import com.solveren.haima.JsSupport.JsOrderManageSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;

import java.util.List;

import org.litepal.LitePal;

public class OrderManageActivity extends BaseX5Activity {

    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red,"订单管理",getResources().getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {
        Gson gson=new Gson();
        JsOrderManageSupport support =new JsOrderManageSupport(this);
        OrderMangerBean bean=new OrderMangerBean();
        List<SellerShopCache> cacheLis = LitePal.findAll(SellerShopCache.class);
        // With no cached shop row, the bean keeps its defaults and is still serialized and sent,
        // so the page receives JSON with default fields.
        if(cacheLis.size()>0){
            bean.setStoreName(cacheLis.get(0).getStoreName());
            bean.setProfilePicture(cacheLis.get(0).getProfilePicture());
            bean.setStoreId(cacheLis.get(0).getStoreId());
            bean.setToken(cacheLis.get(0).getToken());
            bean.setMId(cacheLis.get(0).getMid());
        }
        support.setJson(gson.toJson(bean));
        setWebView("http://api.h5.shop.example/html/order.html",support);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 paired with result 12 triggers a refresh. 12 is also the value
        // OrderManageDetailActivity passes back to its caller.
        if (requestCode == 1 && resultCode == 12) {
            setWebVoid("javascript:Refresh()");
        }
    }
}
