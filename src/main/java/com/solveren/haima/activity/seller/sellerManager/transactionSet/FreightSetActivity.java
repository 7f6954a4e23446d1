/*
 * Opens the freight template creation web page, forwarding the launching intent's "json" string
 * extra to the page through a JsTransactionSetSupport bridge.
 */
package com.solveren.haima.activity.seller.sellerManager.transactionSet;

import com.solveren.haima.JsSupport.JsTransactionSetSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;

public class FreightSetActivity extends BaseX5Activity {
    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);

        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "创建运费模板", getResources().getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {
        // Prefixing "" turns a missing extra into the text "null" instead of a null reference, so
        // both the log and setJson always receive a string.
        String json = ""+getIntent().getStringExtra("json");
        LogUtils.i("创建模板:"+json);
        JsTransactionSetSupport j = new JsTransactionSetSupport(this);
        j.setJson(json);
        setWebView("https://api.h5.shop.example/html/establish.html",j);
    }
}
