/*
 * Opens the notice list H5 page and hands it the logged-in buyer's identity as JSON through a
 * JsNewsManageSupport bridge. The bean is filled only when the "buy_login" preference is true;
 * otherwise an empty bean is sent. Results for request code 1 close this page, forwarding result 2
 * to the caller.
 */
package com.solveren.haima.activity.newsActivity;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.H5Bean.newsList.NewsListBean;
import com.solveren.haima.JsSupport.JsNewsManageSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.UIUtils;

import java.util.List;

import org.litepal.LitePal;

public class NewsListActivity extends BaseX5Activity {


    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, getResources().getString(R.string.news_list), getResources().getColor(R.color.seller_text));
    }

    @Override
    protected void initData() {
        Gson gson = new Gson();
        NewsListBean bean = new NewsListBean();

        // The flag defaults to false when it was never stored, so no cache lookup happens in that
        // case.
        boolean buy_login = PreferenceUtil.getLogin(UIUtils.getContext(), "buy_login", false);
        if (buy_login) {
            // When the flag is true, at least one cached row is required; get(0) throws on an
            // empty table.
            List<BuyerLoginCache> buyerLoginCaches = LitePal.findAll(BuyerLoginCache.class);
            bean.setUID(buyerLoginCaches.get(0).getUID());

            bean.setToken(buyerLoginCaches.get(0).getToken());
            bean.setName(buyerLoginCaches.get(0).getUName());
            bean.setProfilePicture(buyerLoginCaches.get(0).getProfilePicture());

        }
        JsNewsManageSupport jsNewsManageSupport = new JsNewsManageSupport(this);
        // Gson leaves out null fields by default, so a bean that was never filled serialises to an
        // empty object.
        jsNewsManageSupport.setJson(gson.toJson(bean));
        String mH5url = "https://api.h5.shop.example/html/mynotice.html";
        setWebView(mH5url, jsNewsManageSupport);
    }

    /**
     * Result 1 finishes; result 2 finishes and returns 2 so the page that started this one also
     * closes.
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
