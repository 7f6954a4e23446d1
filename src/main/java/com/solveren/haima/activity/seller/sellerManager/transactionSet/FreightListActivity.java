/*
 * Shows the freight settings web page with the seller's credentials passed to it, and reloads that
 * page when a child screen returns a matching result. initData reads the first cached
 * SellerShopCache record and copies its mid, token and storeId into a TransactionBean. It
 * serializes the bean with Gson and gives the string to a JsTransactionSetSupport bridge, which
 * setWebView then receives along with the page address. onActivityResult runs the page's Refresh()
 * script only for request code 1 together with result code 201.
 */
package com.solveren.haima.activity.seller.sellerManager.transactionSet;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.H5Bean.sellerManage.TransactionBean;
import com.solveren.haima.JsSupport.JsTransactionSetSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;

import java.util.List;

import org.litepal.LitePal;

public class FreightListActivity extends BaseX5Activity {
    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);

        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "运费设置", getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {

        Gson gson = new Gson();
        JsTransactionSetSupport j = new JsTransactionSetSupport(this);

        TransactionBean json = new TransactionBean();
        // When no record is cached, the bean is still serialized and sent, but none of the three
        // fields is set.
        List<SellerShopCache> login = LitePal.findAll(SellerShopCache.class);
        if (login.size() > 0){
            json.setMid(login.get(0).getMid());
            json.setToken(login.get(0).getToken());
            json.setStoreId(login.get(0).getStoreId());
        }
        String transaction = gson.toJson(json);
        // The bridge gets the JSON before it is passed to setWebView, so the string is already in
        // place when the page loads.
        j.setJson(transaction);
        setWebView("https://api.h5.shop.example/html/freight.html",j);

    }

    /**
     * 收到结果后刷新网页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 201){
            setWebVoid("javascript:Refresh()");
        }
    }
}
