/*
 * Shows a product's review page in a web view. initData parses the review JSON from the intent
 * and, when the login flag is set, adds the buyer's UID and token from the local cache. It then
 * serializes the combined object and gives it to the page through a JsCommoditySupport bridge.
 * onActivityResult handles screens started with request code 1 by closing this page, passing
 * result 2 up to its caller, or asking the page to refresh.
 */
package com.solveren.haima.activity.commodityDetails;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.H5Bean.commodityDetail.CommentBean;
import com.solveren.haima.H5Bean.commodityDetail.CommodityDetailsBean;
import com.solveren.haima.JsSupport.JsCommoditySupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import java.util.List;

import org.litepal.LitePal;

/**
 * 功能 :商品评价
 */


public class CommentActivity extends BaseX5Activity {

    @Override
    protected void initView(){
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "", getResources().getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {
        Intent mIntent = getIntent();
        String json = ""+mIntent.getStringExtra("json");

        Gson gson = new Gson();
        JsCommoditySupport support = new JsCommoditySupport(CommentActivity.this);
        CommodityDetailsBean commodityDetailsBean =new CommodityDetailsBean();
        // When the flag is true, at least one BuyerLoginCache row must exist, since only the first
        // row is read and an empty list would make get(0) throw.
        if (PreferenceUtil.getLogin(UIUtils.getContext(),"buy_login",false)){
            List<BuyerLoginCache> caches = LitePal.findAll(BuyerLoginCache.class);
            commodityDetailsBean.setUID(caches.get(0).getUID());
            commodityDetailsBean.setToken(caches.get(0).getToken());
        }
        // A missing extra has become the text "null" above, which Gson parses to a null
        // CommentBean rather than failing.
        commodityDetailsBean.setCommentBean(gson.fromJson(json,CommentBean.class));
        support.setJson(gson.toJson(commodityDetailsBean));

        setWebView("http://api.h5.mall.example/html/appraise.html",support);
    }

    /**
     * 回调回来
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
                    // Result 8 keeps this page open and calls the page's Refresh function so the
                    // page reloads its state.
                    case 8:
                        setWebVoid("javascript:Refresh()");
                        LogUtils.i("完成支付！");
                        break;
                }
                break;

        }
    }
}
