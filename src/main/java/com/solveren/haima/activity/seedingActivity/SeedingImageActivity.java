/*
 * Hosts the seeding image web page and relays native results back into it. initData loads the page
 * with a JsSeedingSupport holding the "json" extra and creates a PhotoH5Presenter with this
 * activity as its view. Results for request code 1 go to the presenter when the code is 200. When
 * the code is 500, the commodity json is stored on the support object and the page's postBackInfo
 * is called. The presenter's onSuccess stores paths the same way and calls PhotoGraph.
 */
package com.solveren.haima.activity.seedingActivity;

import android.content.Intent;

import com.solveren.haima.JsSupport.JsSeedingSupport;
import com.solveren.haima.Model.PhotoH5Model;
import com.solveren.haima.Presenter.PhotoH5Presenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.contract.PhotoH5Contract;
import com.solveren.haima.util.StringUtils;

import java.lang.ref.WeakReference;

public class SeedingImageActivity extends BaseX5Activity implements PhotoH5Contract.View {

    private PhotoH5Presenter mPresenter;
    /**
     * Kept as a field because onActivityResult and onSuccess write into the same object the page
     * was loaded with.
     */
    private JsSeedingSupport jsSupport;

    @Override
    protected void initView() {
        initTitleBar(true,true,false,false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.white_bg,"",getResources().getColor(R.color.seller_text));
        isBar(false);
    }

    @Override
    protected void initData() {
        String json = getIntent().getStringExtra("json")+"";
        WeakReference<SeedingImageActivity> mReference = new WeakReference<>(this);
        jsSupport = new JsSeedingSupport(mReference.get());
        jsSupport.setJson(json);
        setWebView("https://api.h5.example/html/sgraphic.html",jsSupport);
        mPresenter = new PhotoH5Presenter(mReference.get(),new PhotoH5Model());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes or without data are ignored. Commodity text is only
        // forwarded when StringUtils.isEmpty rejects it as empty.
        if (requestCode == 1 && data!=null){
            switch (resultCode){
                case 200:
                    mPresenter.activityResult(data);
                    break;
                case 500:
                    String commodity = data.getStringExtra("json")+"";
                    if (!StringUtils.isEmpty(commodity)){
                        jsSupport.setCommodity(commodity);
                        setWebVoid("javascript:postBackInfo()");
                    }
                default:
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String paths) {
        jsSupport.setPaths(paths);
        setWebVoid("javascript:PhotoGraph()");
    }
}
