/*
 * Parses the after-sale JSON from the "json" extra into an AfterSaleBean and uses its state to
 * choose which status web page to load. The raw string, not the parsed bean, is what the
 * JsMyOrderSupport bridge passes to the page. Results from child screens close this one, and codes
 * 2 and 12 are also passed back to its caller.
 */
package com.solveren.haima.activity.myActivity.afterSaleActivity;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.H5Bean.afterSale.AfterSaleBean;
import com.solveren.haima.JsSupport.JsMyOrderSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;

/*
* 售后 详细信息
* */
public class AfterSaleDetailActivity extends BaseX5Activity{
    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "", getResources().getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {
        String js = getIntent().getStringExtra("json") + "";
        JsMyOrderSupport jsMyOrderSupport = new JsMyOrderSupport(this);
        LogUtils.i("售后详情json:"+js);
        jsMyOrderSupport.setJson(js);
        Gson gson = new Gson();
        // When the extra is missing, the text "null" parses to a null bean, so the null check
        // skips loading and the screen keeps no page. Malformed text makes fromJson throw instead
        // of returning null.
        AfterSaleBean afterSaleBean = gson.fromJson(js, AfterSaleBean.class);
        if (afterSaleBean != null) {
            //按售后状态选择页面
            switch (afterSaleBean.getState()) {
                case 0:
                    setWebView("http://api.h5.mall.example/html/applywaiting.html",jsMyOrderSupport);
                    break;
                case 1:
                    LogUtils.i("state:"+afterSaleBean.getState());
                    setWebView("http://api.h5.mall.example/html/applyawait.html",jsMyOrderSupport);
                    break;
                case 2:
                    setWebView("http://api.h5.mall.example/html/applywin.html",jsMyOrderSupport);
                    break;
                case -1:
                    setWebView("http://api.h5.mall.example/html/applyshut.html",jsMyOrderSupport);
                    break;
                case -2:
                    setWebView("http://api.h5.mall.example/html/applyshut.html",jsMyOrderSupport);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    //返回
                    finish();
                    break;

                case 2:
                    setResult(2);
                    finish();
                    break;
                // Result 12 is handled like 2: it is set as this screen's own result before
                // closing, so the same code reaches the screen that opened this one.
                case 12:
                    setResult(12);
                    finish();
                    break;
            }
        }
    }
}
