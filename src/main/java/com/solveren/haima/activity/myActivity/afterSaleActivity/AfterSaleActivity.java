/*
 * Shows the after-sale list as a web page in the base activity's web view, after giving the page
 * the logged-in buyer's identity as JSON through a JsMyOrderSupport bridge. initView sets up the
 * red title bar, initData builds and loads the page, and onActivityResult closes this screen when
 * a page it opened reports back.
 */
package com.solveren.haima.activity.myActivity.afterSaleActivity;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.H5Bean.myOrder.MyOrderBean;
import com.solveren.haima.JsSupport.JsMyOrderSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.UIUtils;

import java.util.List;

import org.litepal.LitePal;

/*
 * 售后
 * */
public class AfterSaleActivity extends BaseX5Activity{

    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "售后", getResources().getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {
        Gson gson = new Gson();
        JsMyOrderSupport jsMyOrderSupport = new JsMyOrderSupport(this);
        MyOrderBean myOrderBean = new MyOrderBean();
        // The buyer fields are filled only when the stored login flag is true, so a logged-out
        // user still gets the page, with a bean left at its defaults. A true flag assumes at least
        // one cached BuyerLoginCache row, and only the first row is read.
        if (PreferenceUtil.getLogin(UIUtils.getContext(),"buy_login",false)) {
            List<BuyerLoginCache> all = LitePal.findAll(BuyerLoginCache.class);
            myOrderBean.setUID(all.get(0).getUID());
            myOrderBean.setToken(all.get(0).getToken());
            myOrderBean.setUserName(all.get(0).getUName());
            myOrderBean.setProfilePicture(all.get(0).getProfilePicture());
        }
        jsMyOrderSupport.setJson(gson.toJson(myOrderBean));
        setWebView("http://api.h5.mall.example/html/aftersale.html",jsMyOrderSupport);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. Result 1 just closes this screen. Result 2 is returned
        // as 2 to this screen's own caller before closing, so a 2 from a deeper page closes each
        // screen on the way back.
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
            }
        }
    }
}
