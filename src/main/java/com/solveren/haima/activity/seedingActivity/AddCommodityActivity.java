/*
 * Opens the commodity-adding web page in the base web activity: initView sets a back icon and a
 * fixed title, and initData wraps the caller's "json" extra in a JsSeedingSupport that goes to
 * setWebView along with the page.
 */
package com.solveren.haima.activity.seedingActivity;

import com.solveren.haima.JsSupport.JsSeedingSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;

public class AddCommodityActivity extends BaseX5Activity {

    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.white_bg,"添加商品",getResources().getColor(R.color.seller_text));
        isBar(false);
    }

    @Override
    protected void initData() {
        // Appending an empty string turns a missing extra into the text "null", so setJson never
        // gets a null reference.
        String json = getIntent().getStringExtra("json")+"";
        LogUtils.i("json:"+json);
        JsSeedingSupport jsSupport = new JsSeedingSupport(this);
        jsSupport.setJson(json);
        setWebView("https://api.h5.example/html/seditor.html",jsSupport);
    }

}
