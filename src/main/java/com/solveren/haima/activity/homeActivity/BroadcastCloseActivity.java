/*
 * Shows the end-of-broadcast screen in full screen: the host's avatar, store name and a count
 * passed in by the caller, plus a follow button. The data arrives as intent extras ("json", "uID",
 * "number", "isFollow"). initView must run before initData and initListener, because both use the
 * views it binds. Closing through the icon or the back key sets result code 2 before finishing, so
 * the launching screen can react. Following sends a request to the server and hides the button
 * when it succeeds.
 */
package com.solveren.haima.activity.homeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.H5Bean.broad.BroadPlayerBean;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseActivity;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class BroadcastCloseActivity extends BaseActivity {
    private ImageView mIvClose;
    private ImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvNumber;
    private MaterialButton mBtnFollow;
    /**
     * Parsed from the "json" extra. It stays null when that extra is empty, and the follow button
     * is then hidden, so its click handler, which reads this field, cannot be reached.
     */
    private BroadPlayerBean bean;
    /**
     * Viewer id from the "uID" extra, sent with the follow request.
     */
    private String uID;


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(R.layout.broadcast_close);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mIvClose=findViewById(R.id.iv_close);;
        mIvIcon=findViewById(R.id.iv_icon);
        mTvName=findViewById(R.id.tv_name);;
        mTvNumber=findViewById(R.id.tv_number);;
        mBtnFollow=findViewById(R.id.btn_follow);;
    }

    private void initData() {
        Intent intent=getIntent();
        String json=intent.getStringExtra("json");
        uID=intent.getStringExtra("uID");
        String number=intent.getStringExtra("number");
        boolean isFollow=intent.getBooleanExtra("isFollow",false);
            // An empty or missing json leaves the avatar, name and number unset and hides the
            // follow button.
            if(StringUtils.isEmpty(json)){
                mBtnFollow.setVisibility(View.GONE);
            }else{
                bean=new Gson().fromJson(json,BroadPlayerBean.class);
                // CircleCrop turns the profile picture into a round image.
                GlideUtil.load(UIUtils.getContext(),bean.getProfilePicture(),mIvIcon,RequestOptions.bitmapTransform(new CircleCrop()));
                mTvName.setText(bean.getStoreName());
                mTvNumber.setText(number);
                if(isFollow){  //已关注
                    mBtnFollow.setVisibility(View.GONE);
                }else{
                    mBtnFollow.setVisibility(View.VISIBLE);
                }
            }
    }

    private void initListener() {

        mIvClose.setOnClickListener(v -> {
            // The activities in this code that handle request code 1 finish when they get result 2
            // and pass 2 on to their own caller.
            setResult(2);
            finish();
        });

        mBtnFollow.setOnClickListener(v->{
            setFollow(bean.getStoreName(),bean.getProfilePicture(),uID,bean.getStoreId(),bean.getSvId());
        });

    }


    //返回键关闭页面并返回结果 2
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set and finish is called before super, so the caller still receives 2 when
        // the default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关注店铺
     * @param storeName 主播昵称
     * @param profilePicture 主播头像
     * @param userId 观众id
     * @param frontId 主播id
     * @param svId 主播服务id
     * */
    private void setFollow(String storeName, String profilePicture, String userId, String frontId, String svId) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric svId, and that
        // happens before any request is sent.
        HttpEngine.setFollow(storeName, profilePicture, userId, frontId, Integer.parseInt(svId), new Observer<ResultInfo>() {
            @Override
            public void onCompleted () {

            }
            @Override
            public void onError (Throwable e) {
                e.printStackTrace ();
                LogUtils.i("e:"+e.getMessage());
                // Network or parsing failures only show a toast, and the button stays visible so
                // the user can try again.
                ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy ));
            }

            @Override
            public void onNext (ResultInfo info) {
                if(info!=null){
                    // Only code 900 counts as success. Any other code shows the server's own
                    // message, and a null info shows the same server-busy text as onError.
                    if(info.getCode()== 900){//关注成功
                        mBtnFollow.setText("已关注");
                        mBtnFollow.setVisibility(View.GONE);//本地关注隐藏
                    }else{
                        ToastUtil.showToast(info.getMsg());//提示关注失败
                    }
                }else{
                    ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy ));
                }
            }
        });
    }
}
