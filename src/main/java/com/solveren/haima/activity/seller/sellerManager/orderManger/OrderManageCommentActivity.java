/*
 * Shows the order comment-reply web page and passes the "json" intent extra unchanged to the page
 * through the JS support object. Because the extra is concatenated with empty strings, a missing
 * extra becomes the text "null" rather than a null reference.
 */
package com.solveren.haima.activity.seller.sellerManager.orderManger;

import com.solveren.haima.JsSupport.JsOrderManageSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;

public class OrderManageCommentActivity extends BaseX5Activity {
    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red,"",getResources().getColor(R.color.white));
        isBar(false);
    }
    @Override
    protected void initData() {
        String json = ""+getIntent().getStringExtra("json")+"";
        JsOrderManageSupport support =new JsOrderManageSupport(this);
        LogUtils.i("评论:"+json);
        support.setJson(json);
        setWebView("http://api.h5.shop.example/html/oreply.html",support);
    }

}
