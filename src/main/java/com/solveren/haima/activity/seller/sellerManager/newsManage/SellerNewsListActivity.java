/*
 * Opens the buyers' message list page, titled 留言消息, in a web view, and gives the page the shop's
 * mid, store id and token as JSON through a JsNewsManageSupport bridge.
 */
package com.solveren.haima.activity.seller.sellerManager.newsManage;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.H5Bean.newsList.SellerNewsListBean;
import com.solveren.haima.JsSupport.JsNewsManageSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;

import java.util.List;

import org.litepal.LitePal;

public class SellerNewsListActivity extends BaseX5Activity {

    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, "留言消息", getResources().getColor(R.color.seller_text));
    }

    @Override
    protected void initData() {
        Gson gson = new Gson();
        JsNewsManageSupport mSupport = new JsNewsManageSupport(this);
        SellerNewsListBean listBean = new SellerNewsListBean();
        List<SellerShopCache> mShopCaches = LitePal.findAll(SellerShopCache.class);
        // Only the first cached shop row is used. With no rows the bean is serialized without
        // these values, so the page gets no shop identity.
        if (mShopCaches.size() > 0) {
            listBean.setMid(mShopCaches.get(0).getMid());
            listBean.setStoreId(mShopCaches.get(0).getStoreId());
            listBean.setToken(mShopCaches.get(0).getToken());
        }

        mSupport.setJson(gson.toJson(listBean));
        setWebView("https://h5.app.example/html/shnotice.html", mSupport);
    }

}
