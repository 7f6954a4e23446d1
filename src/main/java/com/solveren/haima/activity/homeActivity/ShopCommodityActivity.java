/*
 * Opens a store's product page in an X5 web view. The "id" and "AllBaby" extras are combined with
 * the cached buyer's id, token, name and picture when someone is logged in. The result is
 * serialized with Gson and given to a JS bridge before the page is loaded. Results from child
 * screens launched with request code 1 decide whether this screen closes.
 */
package com.solveren.haima.activity.homeActivity;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.H5Bean.home.ShopCommodityBean;
import com.solveren.haima.JsSupport.JsCommoditySupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.UIUtils;

import java.util.List;

import org.litepal.LitePal;

public class ShopCommodityActivity extends BaseX5Activity {


    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red,"",getResources().getColor(R.color.white));
        isBar(false);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String all_baby = intent.getStringExtra("AllBaby");
        Gson gson = new Gson();
        JsCommoditySupport jsSupport = new JsCommoditySupport(ShopCommodityActivity.this);
        ShopCommodityBean shopCommodityBean = new ShopCommodityBean();
        // Needs at least one cached buyer row when the login flag is set, and the first row
        // supplies all four fields. When no one is logged in, those fields stay unset in the JSON,
        // while the store id and AllBaby are always set.
        if (PreferenceUtil.getLogin(UIUtils.getContext(), "buy_login", false)) {
            List<BuyerLoginCache> userList = LitePal.findAll(BuyerLoginCache.class);
            shopCommodityBean.setUID(userList.get(0).getUID());
            shopCommodityBean.setToken(userList.get(0).getToken());
            shopCommodityBean.setUserName(userList.get(0).getUName());
            shopCommodityBean.setFprofilePicture(userList.get(0).getProfilePicture());
        }
        shopCommodityBean.setStoreId(id);
        shopCommodityBean.setAllBaby(all_baby);
        String json = gson.toJson(shopCommodityBean);
        jsSupport.setJson ( json );

        setWebView("https://h5.shop.example/html/shoppage.html",jsSupport);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            switch (resultCode){
                // Result 1 only closes this screen. Result 2 also passes 2 on to this screen's
                // caller.
                case 1:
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
