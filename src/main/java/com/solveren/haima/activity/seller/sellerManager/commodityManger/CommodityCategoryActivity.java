/*
 * Shows the category-management web page under a red title bar, passing the caller's "json" intent
 * extra to it through a JsCommodityManageSupport bridge.
 */
package com.solveren.haima.activity.seller.sellerManager.commodityManger;

import com.solveren.haima.JsSupport.JsCommodityManageSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;

/**
 * 商家-商家中心-商品管理-分类管理
 */
public class CommodityCategoryActivity extends BaseX5Activity {

    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "分类管理", getResources()
                .getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {
        // String concatenation turns an absent extra into "null" rather than a null reference, and
        // that text is logged and handed to the bridge as is.
        String json = getIntent().getStringExtra("json") + "";
        JsCommodityManageSupport jsSupport = new JsCommodityManageSupport(this);

        LogUtils.i("分类管理:" + json);
        jsSupport.setJson(json);
        setWebView("http://api.h5.shop.example/html/category.html", jsSupport);
    }
}
