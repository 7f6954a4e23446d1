/*
 * Opens the footprint web page in the base class's web view. Through a JsCommoditySupport bridge
 * it passes a JSON object holding the cached buyer's UID and token when the buyer is logged in, or
 * neither field otherwise. Result codes from screens it starts decide whether it closes.
 */
package com.solveren.haima.activity.myActivity.collectionConcernActivity;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.H5Bean.myInfo.CollectionConcernBean;
import com.solveren.haima.JsSupport.JsCommoditySupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.UIUtils;

import java.util.List;

import org.litepal.LitePal;

public class FootprintActivity extends BaseX5Activity {

    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white,"", getResources().getColor(R.color.seller_text));
        isBar(false);
    }

    @Override
    protected void initData() {
        JsCommoditySupport jsCommoditySupport=new JsCommoditySupport(this);

        CollectionConcernBean collectionConcernBean=new CollectionConcernBean();

        // Unlike the saved-items screen, no extra is read, so the bean carries only login fields.
        // A true flag requires at least one BuyerLoginCache row, since row 0 is read.
        if (PreferenceUtil.getLogin(UIUtils.getContext(),"buy_login",false)){
            List<BuyerLoginCache> buyerLogins=LitePal.findAll(BuyerLoginCache.class);

            collectionConcernBean.setUID(buyerLogins.get(0).getUID());

            collectionConcernBean.setToken(buyerLogins.get(0).getToken());
        }

        // Set before setWebView is called, so the bridge already holds the JSON when it is handed
        // to the web view.
        jsCommoditySupport.setJson(new Gson().toJson(collectionConcernBean));

        setWebView("http://api.h5.shop.example/html/myfootprint.html",jsCommoditySupport);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 closes only this screen, and result 2 also reports 2 to the caller. Other
        // request or result codes are ignored.
        if (requestCode == 1){
            switch (resultCode){
                case 1://返回
                    finish();
                    break;

                case 2://结束
                    setResult(2);
                    finish();
                    break;

            }

        }
    }

}
