/*
 * Hosts the order review web page and hands it the caller's json extra unchanged through a
 * JsMyOrderSupport bridge. A PhotoH5Presenter handles photo results: child result 200 is passed to
 * the presenter. When onSuccess, the PhotoH5Contract.View callback, receives paths, they are put
 * on the bridge and the page's PhotoGraph function is called.
 */
package com.solveren.haima.activity.myActivity.myOrderActivity;

import android.content.Intent;

import com.solveren.haima.JsSupport.JsMyOrderSupport;
import com.solveren.haima.Model.PhotoH5Model;
import com.solveren.haima.Presenter.PhotoH5Presenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.contract.PhotoH5Contract;
import com.solveren.haima.util.LogUtils;

import java.lang.ref.WeakReference;

public class MyOrderCommentActivity extends BaseX5Activity implements PhotoH5Contract.View {

    PhotoH5Presenter mPresenter;

    JsMyOrderSupport jsSupport;

    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red,"评价", getResources().getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {

        // A missing extra becomes the text "null", which is passed to the page as is.
        String json=getIntent().getStringExtra("json")+"";

        jsSupport = new JsMyOrderSupport(this);

        LogUtils.i("订单评论:"+json);

        jsSupport.setJson(json);

        setWebView("http://api.h5.shop.example/html/myevaluate.html", jsSupport);

        WeakReference<MyOrderCommentActivity> activity=new WeakReference<>(this);
        // mPresenter is assigned only here, so result 200 relies on initData having already run.
        mPresenter=new PhotoH5Presenter(activity.get(),new PhotoH5Model());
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

                // Result 200 carries the returned Intent to the presenter rather than closing this
                // screen.
                case 200:
                    mPresenter.activityResult(data);
                    break;
            }

        }
    }

    @Override
    public void onSuccess(String paths) {
        // The paths are stored before the script call, so the bridge holds them when PhotoGraph
        // runs.
        jsSupport.setPaths(paths);

        setWebVoid("javascript:PhotoGraph()");

    }
}
