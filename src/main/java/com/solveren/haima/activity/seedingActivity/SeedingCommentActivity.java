/*
 * Opens the seeding comments web page with a back icon and an empty title, and passes the caller's
 * "json" extra to it through a JsSeedingSupport given to setWebView.
 */
package com.solveren.haima.activity.seedingActivity;

import com.solveren.haima.JsSupport.JsSeedingSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;

public class SeedingCommentActivity extends BaseX5Activity {

    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.white_bg,"",getResources().getColor(R.color.seller_text));
        isBar(false);
    }

    @Override
    protected void initData() {
        String json = getIntent().getStringExtra("json")+"";
        LogUtils.i("json:"+json);
        JsSeedingSupport jsSupport = new JsSeedingSupport(this);
        // The json is set before setWebView, so the support object already carries it when it is
        // handed over with the page.
        jsSupport.setJson(json);
        setWebView("https://api.h5.example/html/scomments.html",jsSupport);
    }
}
