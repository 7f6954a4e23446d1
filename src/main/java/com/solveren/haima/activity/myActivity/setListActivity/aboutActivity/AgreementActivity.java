/*
 * Shows a web page through X5Activity's setWebView. The title bar text and the page address come
 * from the starting intent's title and url extras, which startActivityForResult puts there.
 */
package com.solveren.haima.activity.myActivity.setListActivity.aboutActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.X5Activity;
import com.solveren.haima.util.StringUtils;

public class AgreementActivity extends X5Activity {

    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        //左侧按钮
        setLeftView(R.mipmap.nav_return);
    }

    @Override
    protected void initData() {
        //拿到意图对象
        Intent intent = getIntent();
        //取到请求地址
        String url = "" + intent.getStringExtra("url");
        //取到标题
        String title = "" + intent.getStringExtra("title");
        setTitleView(R.drawable.background_title_white, title, getResources().getColor(R.color.seller_text));

        if (!StringUtils.isEmpty(url)) {
            //加载web页
            setWebView(url, null);
        }

    }


    /**
     * Calls plain startActivity, so no result comes back. The context must be an Activity, or the
     * cast throws ClassCastException.
     */
    public static void startActivityForResult(Context context, String title, String url) {

        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.setClass(context, AgreementActivity.class);
        ((Activity) context).startActivity(intent);

    }
}
