/*
 * Hosts the product-creation web page and relays results from other screens back into it. initData
 * hands the caller's JSON to a JsCommodityManageSupport bridge, loads the page and builds a
 * PhotoH5Presenter for picked pictures. onActivityResult stores category, brand or picture data on
 * that bridge and then calls a JavaScript function so the page picks it up. The back key is routed
 * to the page's ConfirmSave function.
 */
package com.solveren.haima.activity.seller.sellerManager.commodityManger;

import android.content.Intent;
import android.view.KeyEvent;

import com.solveren.haima.JsSupport.JsCommodityManageSupport;
import com.solveren.haima.Model.PhotoH5Model;
import com.solveren.haima.Presenter.PhotoH5Presenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.contract.PhotoH5Contract;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.StringUtils;

import java.lang.ref.WeakReference;

/**
 * 商家-商家中心-商品管理-创建商品
 */

public class CommodityCreateActivity extends BaseX5Activity implements PhotoH5Contract.View {

    private PhotoH5Presenter mPresenter;
    private JsCommodityManageSupport jsSupport;

    @Override
    protected void initView() {
        initTitleBar(true, true, false, false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "创建商品", getResources()
                .getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {
        String json = getIntent().getStringExtra("json") + "";

        // get() is called while this activity is still in use, so the bridge and the presenter
        // both receive this activity itself.
        WeakReference<CommodityCreateActivity> mReference = new WeakReference<>(this);

        jsSupport = new JsCommodityManageSupport(mReference.get());

        LogUtils.i("创建商品:" + json);
        jsSupport.setJson(json);
        setWebView("http://api.h5.shop.example/html/create.html", jsSupport);
        mPresenter = new PhotoH5Presenter(mReference.get(), new PhotoH5Model());
    }

    /*
     * 监听返回键
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls ConfirmSave() in the page and returns without calling super.onKeyDown, so the
        // default back handling is not started from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setWebVoid("javascript:ConfirmSave()");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                switch (resultCode) {

                    // Result 10 stores the returned JSON with setFantasy and clears the brand
                    // before calling refreshCreat(). Result 11 only replaces the brand. Both cases
                    // skip the refresh when the JSON is empty.
                    case 10:
                        String json = data.getStringExtra("json") + "";
                        LogUtils.i("回传1:" + json);
                        if (!StringUtils.isEmpty(json)) {
                            jsSupport.setFantasy(json);
                            jsSupport.setBrand("");
                            setWebVoid("javascript:refreshCreat()");
                        }
                        break;
                    case 11:
                        String json1 = data.getStringExtra("json") + "";
                        LogUtils.i("回传2:" + json1);
                        if (!StringUtils.isEmpty(json1)) {
                            jsSupport.setBrand(json1);
                            setWebVoid("javascript:refreshCreat()");
                        }
                        break;
                    case 200: //选择图片
                        mPresenter.activityResult(data);
                        break;
                }

            }
        }
    }

    @Override
    public void onSuccess(String path) {
        jsSupport.setPaths(path);
        setWebVoid("javascript:PhotoGraph()");
    }
}
