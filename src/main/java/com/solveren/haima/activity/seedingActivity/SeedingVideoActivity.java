/*
 * Same flow as the image screen, but for the seeding video page. The "json" extra reaches the page
 * through a JsSeedingSupport, and a VideoH5Presenter handles results with code 408. A result with
 * code 500 puts commodity json on the support object and then calls postBackInfo. Paths reported
 * through onSuccess are stored and followed by a call to PhotoGraph.
 */
package com.solveren.haima.activity.seedingActivity;

import android.content.Intent;

import com.solveren.haima.JsSupport.JsSeedingSupport;
import com.solveren.haima.Model.VideoH5Model;
import com.solveren.haima.Presenter.VideoH5Presenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.contract.VideoH5Contract;
import com.solveren.haima.util.StringUtils;

import java.lang.ref.WeakReference;

public class SeedingVideoActivity extends BaseX5Activity implements VideoH5Contract.View {

    private VideoH5Presenter mPresenter;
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
        WeakReference<SeedingVideoActivity> mReference = new WeakReference<>(this);
        jsSupport = new JsSeedingSupport(mReference.get());
        jsSupport.setJson(json);
        setWebView("https://api.h5.example/html/svideo.html",jsSupport);
        // This activity is passed as both the first and the third presenter argument.
        mPresenter = new VideoH5Presenter(mReference.get(),new VideoH5Model(),mReference.get());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data!=null){
            switch (resultCode){
                // Here 408, not the 200 used by the image screen, marks a result that belongs to
                // the presenter.
                case 408:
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

    /**
     * The paths are stored on the support object before PhotoGraph is invoked through setWebVoid.
     */
    @Override
    public void onSuccess(String paths) {
        jsSupport.setPaths(paths);
        setWebVoid("javascript:PhotoGraph()");
    }
}
