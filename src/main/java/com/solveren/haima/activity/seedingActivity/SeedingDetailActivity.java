/*
 * Opens the seeding review web page with a back icon and an empty title, and hands the "json"
 * intent extra to it through a JsSeedingSupport. Unlike the other seeding pages here, it does not
 * log the value first.
 */
package com.solveren.haima.activity.seedingActivity;

import com.solveren.haima.JsSupport.JsSeedingSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;

public class SeedingDetailActivity extends BaseX5Activity {

    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.white_bg,"",getResources().getColor(R.color.seller_text));
        isBar(false);
    }

    @Override
    protected void initData() {
        String json = getIntent().getStringExtra("json") + "";
        JsSeedingSupport seedingSupport = new JsSeedingSupport(this);
        seedingSupport.setJson(json);
        setWebView("https://api.h5.example/html/sreview.html",seedingSupport);
    }
}
