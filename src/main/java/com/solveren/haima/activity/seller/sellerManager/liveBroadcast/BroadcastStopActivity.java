/*
 * Shows the summary after a live broadcast ends. It reads svId, the start and end times and the
 * chat message count from the intent, then shows the duration and zero counters at once. For a
 * positive svId it loads a background image from external storage. It reports the stop to the
 * server through HttpEngine.stopBroadcast; a response with code 900 replaces the viewer, fan,
 * order and amount zeros. The close icon and the back key set result code 2 and finish.
 */
package com.solveren.haima.activity.seller.sellerManager.liveBroadcast;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.StopBroadcastInfo;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseActivity;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.TimeUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import org.litepal.LitePal;

import java.util.List;

import rx.Observer;

public class BroadcastStopActivity extends BaseActivity {
    private ImageView mIvClose,mIvBg;
    private TextView mTvTime,mTvLook,mTvFans,mTvOrder,mTvAmount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and fullscreen flags come before setContentView, as window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.broadcast_stop);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mTvTime = findViewById(R.id.tv_time);
        mTvLook = findViewById(R.id.tv_look);
        mTvFans = findViewById(R.id.tv_fans);
        mTvOrder = findViewById(R.id.tv_order);
        mTvAmount = findViewById(R.id.tv_amount);
        mIvBg = findViewById(R.id.iv_bg);
    }
    private void initData() {
        int svId;
        long startTime;
        long endTime;
        int num;
        Intent intent = getIntent();
        // Missing extras read as 0; an svId of 0 skips the background image but is still sent to
        // the server.
        svId = intent.getIntExtra("svId",0);
        startTime = intent.getLongExtra("start",0);
        endTime = intent.getLongExtra("end",0);
        num = intent.getIntExtra("roomNum",0);
        //时间
        mTvTime.setText(String.format(getResources().getString(R.string.broadcast_time),TimeUtils.getCloseBroadcast(startTime,endTime)));
        //初始化数据
        mTvLook.setText("0");
        mTvFans.setText("0");
        mTvOrder.setText("0");
        mTvAmount.setText("0");
        //背景图
        if (svId > 0){
            // The path is the external storage root plus /HaiMa/BroadcastImage/, then svId and
            // bg.jpg; for example, svId 12 gives .../HaiMa/BroadcastImage/12bg.jpg.
            String path = Environment.getExternalStorageDirectory().getPath() + "/HaiMa/BroadcastImage/" + svId + "bg.jpg";
            GlideUtil.load(UIUtils.getContext(), path, mIvBg, new RequestOptions());
        }
        //访问网络
        sendHttp(svId,startTime,endTime,num);

    }

    private void initListener() {
        mIvClose.setOnClickListener(v -> {
            // The close icon and the back key both set result code 2.
            setResult(2);
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            setResult(2);
            finish();
        }
            return super.onKeyDown(keyCode, event);
    }

    /**
     * The first long is the start time passed from initData and the second is the end time.
     */
    private void sendHttp(Integer svId,long stopTime,long endtime,int roomNum) {
        // Uses the first cached shop row's token; an empty cache throws at get(0).
        List<SellerShopCache> caches = LitePal.findAll(SellerShopCache.class);
        HttpEngine.stopBroadcast(caches.get(0).getToken(),stopTime, endtime, svId, roomNum, new Observer<StopBroadcastInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged and reported to the user; the zero values stay.
                LogUtils.i(e.getMessage());
                ToastUtil.showToast(getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(StopBroadcastInfo info) {
                UIUtils.getGSonString(info);
                // Only code 900 fills the four counters; any other code shows the server's message
                // and leaves the zeros.
                if (info.getCode() == 900){
                    mTvLook.setText(String.valueOf(info.getData().getViewsNumber()));
                    mTvFans.setText(String.valueOf(info.getData().getFansNumber()));
                    mTvOrder.setText(String.valueOf(info.getData().getPaymentOrder()));
                    mTvAmount.setText(String.valueOf(info.getData().getTradingVolume()));
                }else {
                    ToastUtil.showToast(info.getMsg());
                }
            }
        });
    }
}
