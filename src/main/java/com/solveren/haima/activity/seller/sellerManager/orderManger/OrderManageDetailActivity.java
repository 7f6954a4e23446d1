/*
 * Shows an order's detail as a web page chosen by the order's state. The "json" extra is both
 * handed to the JS support object and parsed with Gson to read that state. When a screen started
 * with request code 1 returns 12, this screen returns 12 to its own caller and closes, passing the
 * result up one level.
 */
package com.solveren.haima.activity.seller.sellerManager.orderManger;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.H5Bean.sellerManage.OrderMangerBean;
import com.solveren.haima.JsSupport.JsOrderManageSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;

public class OrderManageDetailActivity extends BaseX5Activity {
    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "", getResources().getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {
        // A missing extra becomes the text "null". Gson parses that to a null bean, so no page is
        // loaded.
        String json = "" + getIntent().getStringExtra("json") + "";
        JsOrderManageSupport support = new JsOrderManageSupport(this);
        LogUtils.i("订单管理详情json:" + json);
        support.setJson(json);
        OrderMangerBean bean = new Gson().fromJson(json, OrderMangerBean.class);
        if (bean != null) {
            // pick the detail page that matches the order state
            switch (bean.getState()) {
                case 0:
                    setWebView("http://api.h5.shop.example/html/payment.html", support);
                    break;
                case 1:
                    setWebView("http://api.h5.shop.example/html/shipments.html", support);
                    break;
                case 2:
                    setWebView("http://api.h5.shop.example/html/receiving.html", support);
                    break;
                case 3:
                    setWebView("http://api.h5.shop.example/html/refund.html", support);
                    break;
                case 4:
                    setWebView("http://api.h5.shop.example/html/shipstocks.html", support);
                    break;
                case 5:
                    setWebView("http://api.h5.shop.example/html/owaitlist.html", support);
                    break;
                // States 0 to 5 and -5 each load a page. Any other value matches no case and
                // leaves the web view without a page.
                case -5:
                    setWebView("http://api.h5.shop.example/html/ofailure.html", support);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 12) {
            // A caller that checks for 12, as OrderManageActivity does, therefore sees the result
            // too.
            setResult(12);
            finish();
        }
    }
}
