/*
 * Serves the main search bar. getData loads hot words through SearchMsgModel, saves them in
 * preferences under "hot_words" and passes the reply to the view. startActivity turns a clicked
 * view id into the screen to open. The scan, search and message screens are all started with
 * request code 1.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.Model.SearchMsgModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.newsActivity.NewsCoreActivity;
import com.solveren.haima.activity.searchManage.SearchHomeActivity;
import com.solveren.haima.contract.SearchMsgContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.sweepCode.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

public class SearchMsgPresenter implements SearchMsgContract.Presenter{
    private final SearchMsgContract.View mView;
    private final SearchMsgModel mModel;
    private Intent mIntent;

    public SearchMsgPresenter(SearchMsgContract.View view, SearchMsgModel model) {
        this.mView = view;
        this.mModel = model;
        mIntent = new Intent();
    }

    @Override
    public void getData() {
        // Only a 900 reply is stored and shown, and this callback has no failure branch.
        mModel.getData(searchMsgInfo -> {
            if (searchMsgInfo.getCode()==900){
                // The hot words are cached before the view is updated, so they are already saved
                // by the time the view reacts.
                PreferenceUtil.setHotWords(UIUtils.getContext(), "hot_words",searchMsgInfo.getData());
                mView.success(searchMsgInfo);
            }
        });
    }

    @Override
    public void startActivity(Integer id, Activity activity, Fragment fragment) {
        switch (id){
            // The scanner is started from the fragment rather than the activity, so its result
            // with request code 1 comes back to that fragment.
            case R.id.iv_sweep:
                Intent intent = new Intent(activity, CaptureActivity.class);
                //扫码界面配置
                ZxingConfig config = new ZxingConfig();
                config.setReactColor(R.color.base_title_color);//设置扫描框四个角的颜色
                config.setFrameLineColor(R.color.black_50);//设置扫描框边框颜色
                config.setScanLineColor(R.color.base_title_color);//设置扫描线的颜色
                config.setFullScreenScan(false);//只在扫描框中扫描
                intent.putExtra("zxingConfig", config);

                fragment.startActivityForResult(intent,1);
                break;
            case R.id.ll_search:
                mIntent = new Intent(activity, SearchHomeActivity.class);
                activity.startActivityForResult(mIntent,1);
                break;
            case R.id.fl_msg:
                // Messages open only when the "buy_login" flag is set, and the flag defaults to
                // false when absent. Otherwise a toast asks the user to log in first.
                if (PreferenceUtil.getLogin(UIUtils.getContext(), "buy_login", false)){
                    mIntent = new Intent(activity, NewsCoreActivity.class);
                    activity.startActivityForResult(mIntent,1);
                }else{
                    ToastUtil.showToast("请先登录");
                }
                break;
        }


    }
}
