/*
 * Opens the product-management web page with the current shop's identity. initData copies the
 * store name, country, store id, token and mid from the first cached shop row into a
 * CommodityMangerBean. It serializes that bean with Gson and gives the JSON to a
 * JsCommodityManageSupport bridge before loading the page.
 */
package com.solveren.haima.activity.seller.sellerManager.commodityManger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.H5Bean.sellerManage.CommodityMangerBean;
import com.solveren.haima.JsSupport.JsCommodityManageSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;

import java.util.List;

import org.litepal.LitePal;

/**
 * 商家-商家中心-商品管理
 */
public class CommodityMangerActivity extends BaseX5Activity {

    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "商品管理", getResources()
                .getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {
        JsCommodityManageSupport jsSupport = new JsCommodityManageSupport(this);

        CommodityMangerBean c = new CommodityMangerBean();

        List<SellerShopCache> list = LitePal.findAll(SellerShopCache.class);
        // Without a cached shop row the bean keeps its defaults, and Gson by default leaves null
        // fields out of the JSON.
        if (list.size() > 0) {
            c.setStoreName(list.get(0).getStoreName());
            c.setCoutry(list.get(0).getCoutry());
            c.setStoreId(list.get(0).getStoreId());
            c.setToken(list.get(0).getToken());
            c.setMid(list.get(0).getMid());
        }

        // A plain GsonBuilder with no options produces the same output as new Gson().
        GsonBuilder builder = new GsonBuilder();

        Gson gson = builder.create();
        String json = gson.toJson(c);

        jsSupport.setJson(json);
        setWebView("http://api.h5.shop.example/html/merchan.html", jsSupport);
    }
}
