/*
 * Loads a fixed shopping web page into the fragment's web view through a JsShoppingSupport bridge,
 * and keeps a JSON string with the buyer's UID and token on that bridge. initData creates the
 * bridge and fills in the JSON before the page is set. onResume rebuilds the JSON and runs the
 * page's Refresh script when LoginStateInfo's shop flag is set. onHiddenChanged reloads the page
 * when the fragment is shown again and the bridge's start value is "0".
 */
package com.solveren.haima.Fragment.FragmentHome;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.Fragment.BaseX5Fragment;
import com.solveren.haima.H5Bean.home.ShoppingBean;
import com.solveren.haima.HttpBean.LoginStateInfo;
import com.solveren.haima.JsSupport.JsShoppingSupport;
import com.solveren.haima.R;
import com.solveren.haima.util.UIUtils;

import java.util.List;

import org.litepal.LitePal;

public class ShoppingFragment extends BaseX5Fragment {


    private JsShoppingSupport jsSupport;

    @Override
    protected void initView() {
        setCustomBar(false, R.layout.title_base_fragment);
    }

    @Override
    protected void initData() {

        jsSupport = new JsShoppingSupport(getActivity());
        // The JSON is set before setWebView, so the bridge already holds it when the page first
        // loads.
        upJson();

        setWebView("https://api.h5.mall.example/html/towtrolley.html", jsSupport);


    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            if (jsSupport.getStart().equals("0")) {
                setWebVoid("https://api.h5.mall.example/html/towtrolley.html");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (LoginStateInfo.getIsShop()) {
            upJson();
            // Clearing the flag right after use means later resumes skip this block until the flag
            // is set again.
            LoginStateInfo.setIsShop(false);
            setWebVoid("javascript:Refresh()");
        }

    }


    /**
     * 更新js交互
     */
    private void upJson() {

        // Stays empty when the buy_login preference is false or no BuyerLoginCache row exists;
        // when rows exist, only the first one is read.
        String json = "";
        if (PreferenceUtil.getLogin(UIUtils.getContext(), "buy_login", false)) {
            ShoppingBean shoppingBean = new ShoppingBean();
            List<BuyerLoginCache> list = LitePal.findAll(BuyerLoginCache.class);
            if (list.size() > 0) {
                shoppingBean.setUID(list.get(0).getUID());
                shoppingBean.setToken(list.get(0).getToken());
                json = new Gson().toJson(shoppingBean);
            }

        }
        jsSupport.setJson(json);

    }
}
