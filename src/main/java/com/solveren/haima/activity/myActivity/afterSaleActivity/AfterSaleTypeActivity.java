/*
 * Shows the after-sale type selection web page, passing it the JSON from the "json" extra through
 * a JsMyOrderSupport bridge. A result from a child screen closes it.
 */
package com.solveren.haima.activity.myActivity.afterSaleActivity;

import android.content.Intent;

import com.solveren.haima.JsSupport.JsMyOrderSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;

/*
* 售后类型
* */
public class AfterSaleTypeActivity extends BaseX5Activity{
    @Override
    protected void initView() {
        initTitleBar(true, true, true, false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "", getResources().getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {
        // A missing extra becomes the text "null" instead of a null reference.
        String js = getIntent().getStringExtra("json") + "";
        LogUtils.i("售后类型json:"+js);
        JsMyOrderSupport jsMyOrderSupport = new JsMyOrderSupport(this);
        jsMyOrderSupport.setJson(js);
        setWebView("http://api.h5.mall.example/html/aftertype.html",jsMyOrderSupport);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Result 1 only closes this screen. Results 2 and 12 are set as this screen's own
            // result before closing, so that choosing a type and finishing the flow further on
            // also unwinds this screen and reports to its caller.
            switch (resultCode) {
                case 1:
                    //返回
                    finish();
                    break;

                case 2:
                    setResult(2);
                    finish();
                    break;
                case 12:
                    setResult(12);
                    finish();
                    break;
            }
        }
    }
}
