/*
 * Shows a single notice in a web view: the JSON handed over in the intent goes to a
 * JsNewsManageSupport bridge, which is attached to a fixed H5 page. Results for request code 1
 * close this page and may pass result 2 back up.
 */
package com.solveren.haima.activity.newsActivity;

import android.content.Intent;

import com.solveren.haima.JsSupport.JsNewsManageSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;

public class NewsDetailActivity extends BaseX5Activity {


    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, getResources().getString(R.string.news_detail), getResources().getColor(R.color.seller_text));
    }

    @Override
    protected void initData() {

        // Appending "" turns a missing extra into the text "null" rather than a null reference.
        String json = getIntent().getStringExtra("json") + "";
        //通知详情
        String mH5url = "https://api.h5.shop.example/html/myproblem.html";
        JsNewsManageSupport jsNewsManageSupport = new JsNewsManageSupport(this);
        jsNewsManageSupport.setJson(json);
        // The bridge holds its JSON before setWebView receives it along with the page address.
        setWebView(mH5url, jsNewsManageSupport);

    }

    /**
     * Same rule as the other news pages: result 1 finishes, and result 2 finishes and returns 2 to
     * the caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        //返回首页
                        setResult(2);
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
