/*
 * Shows the order message web page and adds photo picking to it. The "json" extra goes to the JS
 * support object. A PhotoH5Presenter handles results that come back with request 1 and result 200.
 * On success, onSuccess stores the path on jsSupport and calls the page's PhotoGraph() script.
 * initData must have set jsSupport and mPresenter before any activity result arrives.
 */
package com.solveren.haima.activity.seller.sellerManager.orderManger;

import android.content.Intent;

import com.solveren.haima.JsSupport.JsOrderManageSupport;
import com.solveren.haima.Model.PhotoH5Model;
import com.solveren.haima.Presenter.PhotoH5Presenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.contract.PhotoH5Contract;
import com.solveren.haima.util.LogUtils;

import java.lang.ref.WeakReference;

public class OrderManageLeavingActivity extends BaseX5Activity implements PhotoH5Contract.View{

    JsOrderManageSupport jsSupport;
    PhotoH5Presenter mPresenter;

    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red,"",getResources().getColor(R.color.white));
        isBar(false);
    }
    @Override
    protected void initData() {
        String json = ""+getIntent().getStringExtra("json")+"";
        jsSupport =new JsOrderManageSupport(this);
        LogUtils.i("留言:"+json);
        jsSupport.setJson(json);
        setWebView("http://api.h5.shop.example/html/omessage.html",jsSupport);

        WeakReference<OrderManageLeavingActivity> weakReference = new WeakReference<>(this);
        mPresenter =new PhotoH5Presenter(weakReference.get(),new PhotoH5Model());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode ==200){
            // A result with no data intent is ignored, so no photo callback follows.
            if (data!=null)
                mPresenter.activityResult(data);
        }
    }

    @Override
    public void onSuccess(String path) {
        // The path is stored before the script call so that the value is already in place when
        // PhotoGraph() runs.
        jsSupport.setPaths(path);
        setWebVoid("javascript:PhotoGraph()");

    }
}
