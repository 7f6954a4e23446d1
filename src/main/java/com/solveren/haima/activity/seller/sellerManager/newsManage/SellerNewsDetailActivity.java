/*
 * Shows one news detail in a web page by handing the JSON from the "json" extra to a
 * JsNewsManageSupport bridge that the page loaded in initData can read.
 */
package com.solveren.haima.activity.seller.sellerManager.newsManage;

import com.solveren.haima.JsSupport.JsNewsManageSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;

public class SellerNewsDetailActivity extends BaseX5Activity {

    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, getResources().getString(R.string.news_detail),
                getResources().getColor(R.color.seller_text));

    }

    @Override
    protected void initData() {

        // Appending "" turns a missing extra into the text "null" instead of a null reference.
        String json = getIntent().getStringExtra("json") + "";
        JsNewsManageSupport mSupport = new JsNewsManageSupport(this);
        mSupport.setJson(json);
        setWebView("https://h5.app.example/html/shproblem.html", mSupport);
    }
}
