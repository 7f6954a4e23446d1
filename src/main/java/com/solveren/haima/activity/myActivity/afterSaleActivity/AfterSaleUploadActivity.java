/*
 * Shows the page for uploading return shipping details for an after-sale case, with the caller's
 * JSON, and lets the page attach a gallery picture. A PhotoH5Presenter receives the gallery
 * result, and onSuccess stores the path on the shared JsMyOrderSupport bridge before calling the
 * page's PhotoGraph() function. Results 1 and 2 close the screen, and 2 is passed back to the
 * caller.
 */
package com.solveren.haima.activity.myActivity.afterSaleActivity;

import android.content.Intent;

import com.solveren.haima.JsSupport.JsMyOrderSupport;
import com.solveren.haima.Model.PhotoH5Model;
import com.solveren.haima.Presenter.PhotoH5Presenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.contract.PhotoH5Contract;
import com.solveren.haima.util.LogUtils;

import java.lang.ref.WeakReference;

/*
* 上传物流
* */
public class AfterSaleUploadActivity extends BaseX5Activity implements PhotoH5Contract.View{
    /**
     * Set in initData. It handles the picture result that arrives with result code 200.
     */
    PhotoH5Presenter mPresenter;
    /**
     * A field so that onSuccess writes the picture path to the same bridge the loaded page uses.
     */
    JsMyOrderSupport jsMyOrderSupport;
    @Override
    protected void initView() {
        initTitleBar(true, true, true, false);
        setLeftView(R.mipmap.nav_icon_return_white);
        setTitleView(R.drawable.background_title_red, "", getResources().getColor(R.color.white));
        isBar(false);
    }

    @Override
    protected void initData() {
        String js = getIntent().getStringExtra("json") + "";
        LogUtils.i("上传物流json:"+js);
        jsMyOrderSupport = new JsMyOrderSupport(this);
        jsMyOrderSupport.setJson(js);
        setWebView("http://api.h5.mall.example/html/applyflow.html",jsMyOrderSupport);
        WeakReference<AfterSaleUploadActivity> view = new WeakReference<AfterSaleUploadActivity>(this);
        mPresenter = new PhotoH5Presenter(view.get(),new PhotoH5Model());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
                // Code 200 keeps the screen open and lets the presenter read the picked picture
                // from the returned intent.
                case 200:
                    //手机相册
                    mPresenter.activityResult(data);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String path) {
        // The path is stored first, so that the page's PhotoGraph() reads the new value rather
        // than an earlier one.
        jsMyOrderSupport.setPaths(path);
        setWebVoid("javascript:PhotoGraph()");
    }
}
