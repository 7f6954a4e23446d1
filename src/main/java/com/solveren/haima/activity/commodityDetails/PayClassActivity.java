/*
 * Shows the payment method page in a web view for the order JSON passed in the intent, and hands
 * that JSON both to the page's bridge and to the bridge's goResult. On each resume, if StateInfo
 * reports a payment state, it opens PayResultActivity with the same JSON under request code 1.
 * Results from that screen or any other request-code-1 screen close this page, forwarding 2 and 8
 * to its caller.
 */
package com.solveren.haima.activity.commodityDetails;

import android.content.Intent;

import com.solveren.haima.HttpBean.StateInfo;
import com.solveren.haima.JsSupport.JsCommoditySupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;

/**
 * 功能 :支付方式
 */


public class PayClassActivity extends BaseX5Activity {
    /**
     * Kept in a field because onResume needs the same JSON to start the result screen.
     */
    private String strings;
    @Override
    protected void initView() {
        initTitleBar(true,true, false,false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "", getResources().getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {
        JsCommoditySupport support =new JsCommoditySupport(PayClassActivity.this);
        Intent mIntent = getIntent();
        // A missing extra becomes the text "null", and that text is what both the page and the
        // result screen receive.
        strings = ""+mIntent.getStringExtra("json");
        LogUtils.i("json:"+strings);
        support.setJson(strings);
        setWebView("http://api.h5.mall.example/html/manner.html",support);
        support.goResult(strings);

    }
    @Override
    protected void onResume(){
        super.onResume();
        // This check runs on every resume, so while the state stays true the result screen is
        // started again each time this page comes back to the front.
        if (StateInfo.getStatePay()){
            Intent mIntent = new Intent(PayClassActivity.this,PayResultActivity.class);
            mIntent.putExtra("json",strings);
            startActivityForResult(mIntent,1);
        }
    }

    /**
     * 回调返回
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 回传数据
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                switch (resultCode){
                    case 1:
                        finish();
                        break;
                    case 2:
                        setResult(2);
                        finish();
                        break;
                    case 8:
                        setResult(8);
                        finish();
                        break;
                }
                break;
        }
    }
}
