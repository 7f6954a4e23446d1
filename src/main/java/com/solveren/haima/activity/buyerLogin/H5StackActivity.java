/*
 * Loads the page named by the launching intent's url extra into a web page with a red title bar, a
 * white back icon and an empty title.
 */
package com.solveren.haima.activity.buyerLogin;

import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.StringUtils;

public class H5StackActivity extends BaseX5Activity {
    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "", getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {

        String url = getIntent().getStringExtra("url") + "";
        LogUtils.i("url:" + url);
        // The url is loaded only when StringUtils.isEmpty reports it as non-empty.
        if (!StringUtils.isEmpty(url)) {
            setWebView(url, null);
        }
    }
}
