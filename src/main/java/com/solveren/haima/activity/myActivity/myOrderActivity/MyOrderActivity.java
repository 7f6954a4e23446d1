/*
 * Shows the order-list web page under a red titled bar. Through a JsMyOrderSupport bridge it
 * passes a JSON MyOrderBean with the requested order status and, when logged in, the cached
 * buyer's UID, token, name and profile picture. Child results either close this screen or, after a
 * payment or after-sales request, call the page's Refresh function instead of closing.
 */
package com.solveren.haima.activity.myActivity.myOrderActivity;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.H5Bean.myOrder.MyOrderBean;
import com.solveren.haima.JsSupport.JsMyOrderSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import java.util.List;

import org.litepal.LitePal;

public class MyOrderActivity extends BaseX5Activity {

    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red,"我的订单", getResources().getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {

        // Appending an empty string turns a missing extra into the text "null", so the bean's
        // status is never a Java null. For example, with no extra, orderStatus is "null".
        String orderStatus = getIntent().getStringExtra("orderStatus")+"";

        Gson gson=new Gson();

        JsMyOrderSupport jsMyOrderSupport = new JsMyOrderSupport(this);

        MyOrderBean myOrderBean=new MyOrderBean();

        // When logged in, the first BuyerLoginCache row must exist. Besides UID and token, it also
        // supplies the name and the picture.
        if (PreferenceUtil.getLogin(UIUtils.getContext(),"buy_login",false)){
            List<BuyerLoginCache> buyerLogins= LitePal.findAll(BuyerLoginCache.class);

            myOrderBean.setUID(buyerLogins.get(0).getUID());

            myOrderBean.setToken(buyerLogins.get(0).getToken());

            myOrderBean.setUserName(buyerLogins.get(0).getUName());
            myOrderBean.setProfilePicture(buyerLogins.get(0).getProfilePicture());
        }
        myOrderBean.setOrderStatus(orderStatus);

        String json = gson.toJson(myOrderBean);

        jsMyOrderSupport.setJson(json);

        setWebView("http://api.h5.shop.example/html/myorder.html",jsMyOrderSupport);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            switch (resultCode){
                case 1://返回
                    finish();
                    break;

                case 2://结束
                    setResult(2);
                    finish();
                    break;
                // Codes 8 and 12 keep this screen open and run the page's Refresh function in the
                // web view rather than finishing.
                case 8://系统支付完成
                    setWebVoid("javascript:Refresh()");
                    LogUtils.i("完成支付！");
                    break;
                case 12://申请售后完成
                    setWebVoid("javascript:Refresh()");
                    LogUtils.i("申请售后完成！");
                    break;
            }

        }
    }

}
