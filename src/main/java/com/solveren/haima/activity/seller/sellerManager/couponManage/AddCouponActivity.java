/*
 * Loads a fixed web page through the base class's setWebView and hands it a JsCouponManageSupport
 * that carries a MyCouponBean as JSON. The bean is filled from the first locally cached
 * SellerShopCache row, so the page receives that shop's store id and token.
 */
package com.solveren.haima.activity.seller.sellerManager.couponManage;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.H5Bean.myInfo.MyCouponBean;
import com.solveren.haima.JsSupport.JsCouponManageSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;

import java.util.List;

import org.litepal.LitePal;

public class AddCouponActivity extends BaseX5Activity {
    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, "", getResources().getColor(R.color.seller_text));
        isBar(false);
    }

    /**
     * 初始化数据
     */

    @Override
    protected void initData() {
        Gson gson = new Gson();
        JsCouponManageSupport support = new JsCouponManageSupport(this);
        MyCouponBean myCouponBean = new MyCouponBean();
        // LitePal.findAll returns every cached row, but only index 0 is read below.
        List<SellerShopCache> all = LitePal.findAll(SellerShopCache.class);
        // With an empty cache both setters are skipped, and the bean is serialized as it was
        // constructed.
        if (all.size() > 0) {
            // String concatenation turns the store id into text for the bean.
            myCouponBean.setStoreId(all.get(0).getStoreId() + "");
            myCouponBean.setToken(all.get(0).getToken());
        }
        support.setJson(gson.toJson(myCouponBean));
        setWebView("https://api.h5.shop.example/html/ocreatefa.html", support);
    }
}
