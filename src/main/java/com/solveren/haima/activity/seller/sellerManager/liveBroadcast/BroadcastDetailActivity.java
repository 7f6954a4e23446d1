/*
 * Runs the seller's live-broadcast screen. It is a fullscreen view that hands every user action to
 * BroadcastDetailPresenter and redraws itself through the View and NimContract.Ui callbacks.
 * Broadcast data arrives as the "info" extra, and the shop avatar, name, token and account id come
 * from the first cached SellerShopCache row. The start button asks the presenter to create the
 * room. Once startBroadcast sets isStart, the back key and the audience icon change behaviour,
 * chat notifications are counted in roomNum, and Umeng custom pushes update the order, payment and
 * like counts. GoClose hands these totals to BroadcastStopActivity and ends this screen.
 */
package com.solveren.haima.activity.seller.sellerManager.liveBroadcast;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.BroadNewsInfo;
import com.solveren.haima.DataInfo.BroadcastManageInfo;
import com.solveren.haima.Fragment.Nim.ChatRoomMessageFragment;
import com.solveren.haima.Model.BroadcastDetailModel;
import com.solveren.haima.Presenter.BroadcastDetailPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.FragmentBaseActivity;
import com.solveren.haima.adapter.Bean.BroadcastIconBean;
import com.solveren.haima.adapter.Broadcast.BroadcastIconAdapter;
import com.solveren.haima.contract.BroadcastDetailContract;
import com.solveren.haima.netease.room.NimContract;
import com.solveren.haima.netease.room.View.RtlGridLayoutManager;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.BeautyDialog;
import com.solveren.haima.view.dialog.BroadcastSetDialog;
import com.solveren.haima.view.dialog.OutDialog;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

/**
 * 直播详情
 */
public class BroadcastDetailActivity extends FragmentBaseActivity implements BroadcastDetailContract.View, NimContract.Ui {
    private ImageView mIvIcon,mIvAudience,mIvSet,mIvBeauty,mIvShare,mIvClose,mIvNetwork;
    private TextView mTvName,mTvNumber,mTvOrderNumber,mTvPayNumber,mTvNetwork,mTvStart,mTvCommodity;
    private BroadcastDetailPresenter mPresenter;
    private BroadcastManageInfo.DataBean bean;
    private boolean isStart = false;
    private Intent mIntent;
    private WeakReference<BroadcastDetailActivity> reference;
    private OutDialog mDialog;
    private BroadcastSetDialog mSetDialog;
    private BeautyDialog mBeautyDialog;
    private BroadcastIconAdapter mAdapter;
    private RecyclerView mRvAudience;
    private LinearLayout mLlBroadcastMsg;
    private ArrayList<BroadcastIconBean> mIconBeans;
    private List<SellerShopCache> mCaches;
    //网络 1是好 2是差 3是卡 4无网络
    private int network = 0;
    /**
     * Kept as text so a like push can redraw the count line without recounting members.
     */
    private String peopleNum = "0";//房间人数
    private int zan = 0;//赞人数
    //房间消息
    private ChatRoomMessageFragment chatRoomFragment;
    private FrameLayout chatLayout;
    /**
     * Latest member list from refreshRoomMember, sent to AudienceManageActivity; it is refilled in
     * place and never replaced.
     */
    private List<ChatRoomMember> mChatRoomMembers;
    /**
     * Counts chat-room notifications since the fragment was added; GoClose sends it to the stop
     * screen as "roomNum".
     */
    private int roomNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal and the fullscreen flags come before setContentView, since window features
        // must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.broadcast_push_detail);
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window brightness override on the 0–1 scale; it holds only while this window is in
        // front.
        lp.screenBrightness = 0.7f;
        getWindow().setAttributes(lp);
        // Order matters: initData needs the views found by initView, and initListener needs the
        // presenter and dialogs that initData creates.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The chat fragment is added once; returning from other screens keeps the entered one.
        if (chatRoomFragment != null) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        chatRoomFragment = new ChatRoomMessageFragment();
        transaction.add(R.id.layout_chat_room, chatRoomFragment);
        transaction.commitAllowingStateLoss();
        // Runs the add now rather than on a later main-loop pass, so the fragment is attached by
        // the time the callback is set and onStart returns.
        fm.executePendingTransactions();
        // Each notification adds one to roomNum; for example, three messages leave roomNum at 3
        // when GoClose runs.
        chatRoomFragment.setNotificationMessage(content -> {
            LogUtils.i("content:"+content);
            roomNum++;
            LogUtils.i("roomNum:"+roomNum);
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The activity only relays the new configuration; any rotation or size handling happens in
        // the presenter.
        mPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        //finish时关闭相关弹出窗口
        dismiss(mDialog);
        dismiss(mSetDialog);
        dismiss(mBeautyDialog);
        mPresenter.onDestroy();
        super.onDestroy();
    }

    private void dismiss(Dialog dialog) {
        // Null and hidden dialogs are skipped, so this is a no-op when nothing is on screen.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    private void initView() {
        mIvIcon = findViewById(R.id.iv_icon);
        mTvName = findViewById(R.id.tv_name);
        mTvNumber = findViewById(R.id.tv_number);
        mIvAudience = findViewById(R.id.iv_audience);
        mTvOrderNumber = findViewById(R.id.tv_order_number);
        mTvPayNumber = findViewById(R.id.tv_pay_number);
        mTvNetwork = findViewById(R.id.tv_network);
        mTvStart = findViewById(R.id.tv_start);
        mIvSet = findViewById(R.id.iv_set);
        mIvBeauty = findViewById(R.id.iv_beauty);
        mIvShare = findViewById(R.id.iv_share);
        mIvClose = findViewById(R.id.iv_close);
        mTvCommodity = findViewById(R.id.tv_commodity);
        mRvAudience = findViewById(R.id.rv_audience);
        mLlBroadcastMsg = findViewById(R.id.ll_broadcast_msg);
        mIvNetwork = findViewById(R.id.iv_network);
        chatLayout = findViewById(R.id.layout_chat_room);//房间消息
    }

    private void initData() {
        //房间消息
        chatLayout.setVisibility(View.GONE);
        mIntent = new Intent();
        reference = new WeakReference<>(this);
        mPresenter = new BroadcastDetailPresenter(reference.get(),new BroadcastDetailModel(),reference.get());
        mDialog = new OutDialog(reference.get(), R.style.dialog_custom, getResources().getString(R.string.close_broadcast_dialog));
        mSetDialog = new BroadcastSetDialog(reference.get(),R.style.Theme_dialog);
        mBeautyDialog = new BeautyDialog(reference.get(),R.style.Theme_dialog);
        mIconBeans = new ArrayList<>();
        mChatRoomMembers = new ArrayList<>();
        // requireNonNull throws if the intent carries no extras at all; a missing "info" key
        // yields null instead, which only the commodity check below guards.
        bean = (BroadcastManageInfo.DataBean) Objects.requireNonNull(getIntent().getExtras()).get("info");
        mPresenter.initData(bean);
        //初始化商品数目
        if (bean != null){
            mTvCommodity.setText(String.valueOf(bean.getNumber()));
        }
        //获取店铺信息
        mCaches = LitePal.findAll(SellerShopCache.class);
        //店铺头像
        GlideUtil.load(UIUtils.getContext(), mCaches.get(0).getProfilePicture(), mIvIcon, RequestOptions.bitmapTransform(new CircleCrop()));
        //店铺名
        mTvName.setText(mCaches.get(0).getStoreName());
        //观众列表
        mAdapter = new BroadcastIconAdapter(R.layout.broadcast_icon_item,mIconBeans);
        mRvAudience.setLayoutManager(new RtlGridLayoutManager(UIUtils.getContext(),3, 1, false));
        mRvAudience.setAdapter(mAdapter);
    }

    private void initListener() {
        mBeautyDialog.setClickListener((type, value) -> {
            mPresenter.setBeauty(type,value);
        });//美颜设置回调
        // Settings-dialog choices and the close confirmation below share presenter.onClick; the
        // confirm button sends code 5.
        mSetDialog.setClickListener(id -> {
            mPresenter.onClick(id);
        });//直播设置回调
        mDialog.setOutListener(() -> {
            mPresenter.onClick(5);
        });//点击时点击弹窗确定
        //查看观众列表
        mIvAudience.setOnClickListener(v -> {
            // Acts only while live; before startBroadcast the icon does nothing.
            if (isStart){
                mIntent = new Intent(BroadcastDetailActivity.this, AudienceManageActivity.class);
                // The cast holds because mChatRoomMembers is created as an ArrayList; request code
                // 1 makes the return trigger a commodity refresh in onActivityResult.
                mIntent.putExtra("list", (Serializable) mChatRoomMembers);
                startActivityForResult(mIntent,1);
            }
        });
        //开始直播
        mTvStart.setOnClickListener(v -> {
            //网易云创建云信房间
            mPresenter.createRoom(bean.getPushUrl(),mCaches.get(0).getMaccid(),bean.getLiveTitle(),bean.getSvId());
        });
        //设置
        mIvSet.setOnClickListener(v -> mSetDialog.show());
        //美颜
        mIvBeauty.setOnClickListener(v -> mBeautyDialog.show());
        //分享
        mIvShare.setOnClickListener(v -> mPresenter.onClick(R.id.iv_share));
        //关闭直播
        mIvClose.setOnClickListener(v -> mPresenter.close());
        //商品数量
        mTvCommodity.setOnClickListener(v -> mPresenter.onClick(R.id.tv_commodity));
        //umeng
        PushAgent mPushAgent = PushAgent.getInstance(reference.get());
        mPushAgent.onAppStart();
        // Custom Umeng messages arriving after this call go to messageHandler below.
        mPushAgent.setMessageHandler(messageHandler);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one; initData has
        // already read "info" and does not run again.
        setIntent(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mPresenter.onTouchEvent(event);
        // Returning true marks every touch that reaches the activity as consumed once the
        // presenter has seen it.
        return true;
    }

    @Override
    public void onBackPressed() {
        // While live, back goes through the presenter's close flow instead of leaving the screen
        // directly.
        if (isStart){
            mPresenter.close();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新
        if (requestCode == 1){
            // Any result for request code 1 reloads the commodity list with the cached token and
            // store id, whatever the result code.
            mPresenter.getBroadcastCommodityList(mCaches.get(0).getToken(),mCaches.get(0).getStoreId());
        }
    }

    @Override
    public void startBroadcast() {
        // isStart gates the audience icon and back-key handling from here on.
        isStart = true;
        mTvStart.setVisibility(View.GONE);
        mLlBroadcastMsg.setVisibility(View.VISIBLE);
        //房间消息
        chatLayout.setVisibility(View.VISIBLE);
        //开始直播后
        mTvNumber.setText(String.format(getResources().getString(R.string.broadcast_number),"0","0"));
        mTvOrderNumber.setText("0");
        mTvPayNumber.setText("0");

    }
    //修改网络
    @Override
    public void upNetwork(int network) {
        // Views change only when the code differs from the last one, so repeats are ignored; a
        // code outside 1–4 is stored but leaves the views as they were.
        if (this.network != network){
            this.network = network;
            switch (this.network){
                case 1:
                    mIvNetwork.setVisibility(View.VISIBLE);
                    mTvNetwork.setVisibility(View.VISIBLE);
                    mIvNetwork.setImageResource(R.mipmap.live_icon_good);
                    mTvNetwork.setText("网络良好");
                    break;
                case 2:
                    mIvNetwork.setVisibility(View.VISIBLE);
                    mTvNetwork.setVisibility(View.VISIBLE);
                    mIvNetwork.setImageResource(R.mipmap.live_icon_poor);
                    mTvNetwork.setText("网络较差");
                    break;
                case 3:
                    mIvNetwork.setVisibility(View.VISIBLE);
                    mTvNetwork.setVisibility(View.VISIBLE);
                    mIvNetwork.setImageResource(R.mipmap.live_icon_caton);
                    mTvNetwork.setText("网络卡顿");
                    break;
                case 4:
                    // No network hides both indicator views; codes 1–3 show them again.
                    mIvNetwork.setVisibility(View.GONE);
                    mTvNetwork.setVisibility(View.GONE);
                    break;
            }
        }
    }
    //关闭确认
    @Override
    public void close(boolean CloseBroad) {
        // true toggles the confirmation dialog, so a second call while it shows closes it; false
        // finishes at once without asking.
        if (CloseBroad){
            if (mDialog.isShowing()){
                mDialog.dismiss();
            }else {
                mDialog.show();
            }
        }else {
            finish();
        }
    }
    //修改商品数量
    @Override
    public void CommodityNumber(String number) {
        mTvCommodity.setText(number);
    }

    @Override
    public void GoClose(long startTime) {
        mIntent = new Intent(BroadcastDetailActivity.this, BroadcastStopActivity.class);
        // Keys match what BroadcastStopActivity reads: svId, roomNum, start and end.
        mIntent.putExtra("svId",bean.getSvId());
        mIntent.putExtra("roomNum",roomNum);//房间消息数量
        mIntent.putExtra("start",startTime);
        mIntent.putExtra("end", UIUtils.timeData(UIUtils.getTIME()));
        startActivityForResult(mIntent,1);
        // finish() follows right away, so this screen does not stay beneath the stop summary.
        finish();
    }


    //**********房间消息RoomMessageFragment****************
    @Override
    public void onEnterChatRoomSuc(String roomId) {
        // If the room is entered before onStart has added the fragment, the room id is dropped
        // here.
        if (chatRoomFragment != null){
            chatRoomFragment.init(roomId);
        }
    }
    //房间人数
    @Override
    public void refreshRoomMember(List<ChatRoomMember> result) {
        LogUtils.i("result:"+result.size());
        // The count shown is members plus one; for example, 5 returned members show "6".
        peopleNum = String.valueOf(result.size()+1);
        mTvNumber.setText(String.format(getResources().getString(R.string.broadcast_number),peopleNum,zan+""));
        // Both lists are refilled in place because the adapter and the audience launch use these
        // same instances.
        mChatRoomMembers.clear();
        mChatRoomMembers.addAll(result);
        // The audience strip shows the members' avatars.
        mIconBeans.clear();
        for (ChatRoomMember member : result) {
            mIconBeans.add(new BroadcastIconBean(member.getAvatar()));
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onChatRoomFinished(String content) {
        // Only the progress dialog is closed; the content argument is not used.
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showTextToast(String text) {
        LogUtils.i("text:"+text);
    }

    @Override
    public void dismissMemberOperateLayout() {

    }

    @Override
    public void refreshRoomInfo(ChatRoomInfo room) {

    }

    //*********Umeng************
    UmengMessageHandler messageHandler = new UmengMessageHandler() {
        @Override
        public void dealWithCustomMessage(Context context, UMessage msg) {
            new Handler(getMainLooper()).post(() -> {
                LogUtils.i("broadcast:"+msg.getRaw());
                Gson gson = new Gson();
                // The raw JSON is parsed into BroadNewsInfo; getExtra().getHaima() selects the
                // action, and any other value changes nothing.
                BroadNewsInfo info = gson.fromJson(msg.getRaw().toString(), BroadNewsInfo.class);
                switch (info.getExtra().getHaima()){
                    case "pushQuietOrder":
                        // The order count and trading volume are shown exactly as the strings the
                        // push carries.
                        mTvOrderNumber.setText(info.getBody().getCustom().getPaymentOrder());
                        mTvPayNumber.setText(info.getBody().getCustom().getTradingVolume());
                        break;
                    case "pushQuietHeart":
                        // Keeps peopleNum and shows the like count as the second count.
                        zan++;
                        // For example, with 6 viewers and three heart pushes, the line shows 6 and
                        // 3.
                        mTvNumber.setText(String.format(getResources().getString(R.string.broadcast_number),peopleNum,zan+""));
                        break;
                }

            });
        }
    };
}
