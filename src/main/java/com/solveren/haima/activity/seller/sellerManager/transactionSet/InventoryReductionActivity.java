/*
 * Loads the inventory reduction settings web page. It takes mid, token and storeId from the first
 * cached SellerShopCache record, serializes them with Gson and hands them to the page through a
 * JsTransactionSetSupport bridge. It follows the same steps as the freight list screen but does
 * not handle returned results.
 */
package com.solveren.haima.activity.seller.sellerManager.transactionSet;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.H5Bean.sellerManage.TransactionBean;
import com.solveren.haima.JsSupport.JsTransactionSetSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;

import java.util.List;

import org.litepal.LitePal;

/**
 * 减库存方式
 */
public class InventoryReductionActivity extends BaseX5Activity {
    @Override
    protected void initView() {

        initTitleBar(true,true,false,false);

        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "减库存方式", getResources().getColor(R.color.white));

    }

    @Override
    protected void initData() {


        Gson gson = new Gson();
        JsTransactionSetSupport j = new JsTransactionSetSupport(this);

        TransactionBean json = new TransactionBean();
        // Only index 0 is read, so any further cached records are ignored. With an empty table,
        // the bean is sent with no fields set.
        List<SellerShopCache> login = LitePal.findAll(SellerShopCache.class);
        if (login.size() > 0){
            json.setMid(login.get(0).getMid());
            json.setToken(login.get(0).getToken());
            json.setStoreId(login.get(0).getStoreId());
        }
        String transaction = gson.toJson(json);
        j.setJson(transaction);
        setWebView("https://api.h5.shop.example/html/inventory.html",j);
    }

}
