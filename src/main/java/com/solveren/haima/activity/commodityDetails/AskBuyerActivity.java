/*
 * Shows the ask-a-buyer page in a web view and passes the JSON string from the launching intent to
 * the page through a bridge object that the page reads with getJson. The page can also hide the
 * title bar or close the screen through the same bridge.
 */
package com.solveren.haima.activity.commodityDetails;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;

/**
 * 功能介绍：问买手
 */
public class AskBuyerActivity extends BaseX5Activity {
    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_icon_return_white);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // There is no empty-string prefix here, so a missing extra stays null and getJson returns
        // null to the page.
        String json = intent.getStringExtra("json");
        setTitleView(R.drawable.background_title_red,"问买手",getResources().getColor(R.color.white));
        JsSupport support = new JsSupport();
        support.setJson(json);
        setWebView("http://api.h5.mall.example/html/myaskbuyer.html", support);
    }

    public class JsSupport {
        private String mString;

        public void setJson(String json) {
            this.mString = json;
        }

        @JavascriptInterface
        public String getJson() {
            return this.mString;
        }

        @JavascriptInterface
        public void setView() {
            runOnUiThread(() -> initTitleBar(false, false, false, false));
        }

        @JavascriptInterface
        public void back() {
            finish();
        }
    }
}
