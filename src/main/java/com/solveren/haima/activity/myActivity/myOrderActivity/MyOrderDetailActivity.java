/*
 * Shows one order's detail page, picking the web page from the state field of the order JSON
 * passed in the json extra. It hands that same JSON to the page through a JsMyOrderSupport bridge.
 * Child results close this screen, and payment and after-sales results 8 and 12 are passed on to
 * the caller; MyOrderActivity answers those codes by calling its page's Refresh function.
 */
package com.solveren.haima.activity.myActivity.myOrderActivity;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.H5Bean.myOrder.MyOrderListBean;
import com.solveren.haima.JsSupport.JsMyOrderSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;

public class MyOrderDetailActivity extends BaseX5Activity {

    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red,"", getResources().getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {

        // A missing extra becomes the text "null". Gson parses that JSON literal to null, so the
        // check below skips loading any page.
        String json = getIntent().getStringExtra("json")+"";

        JsMyOrderSupport jsMyOrderSupport = new JsMyOrderSupport(this);

        LogUtils.i("订单详情json:"+json);

        // The bridge gets the raw string, not the parsed bean, so the page sees every field the
        // caller sent.
        jsMyOrderSupport.setJson(json);

        MyOrderListBean myOrderListBean = new Gson().fromJson(json,MyOrderListBean.class);

        if (myOrderListBean != null){
            // The state picks the page. States 1 and 5 both use the send-goods page, and 2 and 3
            // share the closed page. Any state not listed, such as 6, loads no page.
            switch (myOrderListBean.getState()){
                case 0:
                    //等待
                    setWebView("http://api.h5.shop.example/html/myawait.html",jsMyOrderSupport);
                    break;

                case 1:
                    //待发货
                    setWebView("http://api.h5.shop.example/html/mysendgoods.html",jsMyOrderSupport);
                    break;

                case 2:
                case 3:
                    //已关闭
                    setWebView("http://api.h5.shop.example/html/myclosed.html",jsMyOrderSupport);
                    break;

                case 4:
                    //已成功
                    setWebView("http://api.h5.shop.example/html/mysucceed.html",jsMyOrderSupport);
                    break;

                case 5:
                    //已发货
                    setWebView("http://api.h5.shop.example/html/mysendgoods.html",jsMyOrderSupport);
                    break;

                case -5:
                    //已撤消
                    setWebView("http://api.h5.shop.example/html/mycancel.html",jsMyOrderSupport);
                    break;

                case -4:
                    //已关停
                    setWebView("http://api.h5.shop.example/html/myshutdown.html",jsMyOrderSupport);
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 1 and 2 behave as on the other screens. Results 8 and 12 close this screen while
        // returning the same code, so the caller learns of the payment or the after-sales outcome.
        if (requestCode == 1){
            switch (resultCode){
                case 1://返回
                    finish();
                    break;

                case 2://结束
                    setResult(2);
                    finish();
                    break;

                case 8://完成支付
                    setResult(8);
                    finish();
                    break;

                case 12://申请售后完成
                    setResult(12);
                    finish();
                    break;
            }

        }
    }

}
