/*
 * Opens a coupon offer-list web page. Through a JsCouponManageSupport bridge it passes a JSON
 * MyCouponBean holding the cached buyer's UID and token when the buyer is flagged as logged in.
 * Result codes from screens it starts decide whether it closes.
 */
package com.solveren.haima.activity.myActivity.myCouponActivity;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.H5Bean.myInfo.MyCouponBean;
import com.solveren.haima.JsSupport.JsCouponManageSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.UIUtils;

import java.util.List;

import org.litepal.LitePal;

public class CouponCommodityActivity extends BaseX5Activity {

    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white,"", getResources().getColor(R.color.seller_text));
        isBar(false);
    }

    @Override
    protected void initData() {
        Gson gson=new Gson();

        JsCouponManageSupport jsCouponManageSupport=new JsCouponManageSupport(CouponCommodityActivity.this);

        MyCouponBean myCouponBean=new MyCouponBean();

        // Login state comes from a stored preference that defaults to false. When it is true, row
        // 0 of the BuyerLoginCache table supplies UID and token, so that row must exist.
        if(PreferenceUtil.getLogin(UIUtils.getContext(),"buy_login",false)){
            List<BuyerLoginCache> buyerLoginCaches=LitePal.findAll(BuyerLoginCache.class);

            myCouponBean.setUID(buyerLoginCaches.get(0).getUID());

            myCouponBean.setToken(buyerLoginCaches.get(0).getToken());

        }

        // Serialized once here into a fixed string, so later login changes reach the page only if
        // the bridge is given new JSON.
        jsCouponManageSupport.setJson(gson.toJson(myCouponBean));

        setWebView("http://api.h5.shop.example/html/myofferlist.html",jsCouponManageSupport);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 closes this screen, and result 2 closes it and returns 2 to the caller. Other
        // codes leave it open.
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
