/*
 * Parses the "json" extra once into both a raw JsonObject and a BroadPlayerBean, fills the header,
 * adds the chat fragment and routes clicks to BroadPlayerPresenter, which answers through upView,
 * upFollow, upZan and commodity. When the json carries "roomid", a NimController joins that chat
 * room and reports back through onEnterChatRoomSuc, refreshRoomMember and onChatRoomFinished.
 * Heart taps are counted locally and sent in one batch by sendHearts. A result of 2 for request 1
 * from either child screen closes this one with result 2 as well.
 */
package com.solveren.haima.activity.homeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.BroadShopInfo;
import com.solveren.haima.Fragment.Nim.ChatRoomMessageFragment;
import com.solveren.haima.H5Bean.broad.BroadPlayerBean;
import com.solveren.haima.Model.BroadPlayerModel;
import com.solveren.haima.Presenter.BroadPlayerPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.FragmentBaseActivity;
import com.solveren.haima.activity.commodityDetails.CommodityDetailsActivity;
import com.solveren.haima.contract.BroadPlayerContract;
import com.solveren.haima.netease.room.NimContract;
import com.solveren.haima.netease.room.NimController;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.ToastUtil;

import java.util.List;

import org.litepal.LitePal;

/**
 * 直播观看: the stream (a plain stand-in view; the pull URL is only shown), the live chat room,
 * the goods dialog, follow and hearts. The page's json is a BroadPlayerBean plus "roomid" and
 * "pullUrl".
 */
public class BroadPlayerActivity extends FragmentBaseActivity implements BroadPlayerContract.View, NimContract.Ui {

    private BroadPlayerPresenter mPresenter;
    private NimController mNimController;
    private BroadPlayerBean mBean;
    private String mJson;
    private TextView mTvNumber;
    private TextView mBtnFollow;
    private TextView mTvHeart;
    /**
     * Passed on to the closing screen, so it must follow both the server's answer in upView and a
     * successful follow in upFollow.
     */
    private boolean isFollow = false;
    /**
     * Viewer count as text; it stays "1" until the room reports its members, and it is handed to
     * the closing screen.
     */
    private String peopleNum = "1";
    /**
     * Heart total shown on screen: the server's likes from upView plus every batch this viewer has
     * sent.
     */
    private int zan = 0;
    /** Heart taps not yet sent; they go out together a second after the last tap. */
    private int pendingHearts = 0;
    private final Handler mHandler = new Handler();
    /**
     * One shared Runnable instance, so removeCallbacks can cancel the post made by the previous
     * tap.
     */
    private final Runnable sendHearts = this::sendHearts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.screens_broad_player);
        // Appending "" turns a missing extra into the text "null", which parses to JsonNull, so
        // raw stays an empty object.
        mJson = getIntent().getStringExtra("json") + "";
        JsonObject raw = new JsonObject();
        // Malformed json throws a RuntimeException that is swallowed, leaving raw empty; the bean
        // is then built from {} with default fields, so the screen still opens.
        try {
            JsonElement element = JsonParser.parseString(mJson);
            if (element.isJsonObject()) {
                raw = element.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
        }
        mBean = new Gson().fromJson(raw, BroadPlayerBean.class);
        mTvNumber = findViewById(R.id.tv_number);
        mBtnFollow = findViewById(R.id.btn_follow);
        mTvHeart = findViewById(R.id.tv_heart);
        ((TextView) findViewById(R.id.tv_name)).setText(mBean.getStoreName());
        ((TextView) findViewById(R.id.tv_pull_url)).setText(raw.has("pullUrl") ? raw.get("pullUrl").getAsString() : "");
        GlideUtil.load(this, mBean.getProfilePicture(), (ImageView) findViewById(R.id.iv_icon),
                new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).circleCrop());

        ChatRoomMessageFragment chatRoomFragment = new ChatRoomMessageFragment();
        // commitNow attaches the fragment synchronously, so it is already in layout_chat_room
        // before the room join below can lead to onEnterChatRoomSuc.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_chat_room, chatRoomFragment).commitNow();

        mPresenter = new BroadPlayerPresenter(this, new BroadPlayerModel(), this, mBean);
        View.OnClickListener click = v -> mPresenter.onClick(v.getId());
        findViewById(R.id.iv_close).setOnClickListener(click);
        findViewById(R.id.tv_commodity).setOnClickListener(click);
        findViewById(R.id.iv_share).setOnClickListener(click);
        mBtnFollow.setOnClickListener(v -> {
            // Follow is forwarded only when a BuyerLoginCache row exists; otherwise the user is
            // asked to log in first.
            if (LitePal.count(BuyerLoginCache.class) > 0) {
                mPresenter.onClick(R.id.btn_follow);
            } else {
                ToastUtil.showToast("请先登录");
            }
        });
        findViewById(R.id.iv_heart).setOnClickListener(v -> {
            // Each tap adds one and restarts the one-second timer, so three taps 0.3 s apart send
            // a single setHeart(3, ...) one second after the third tap.
            pendingHearts++;
            mHandler.removeCallbacks(sendHearts);
            mHandler.postDelayed(sendHearts, 1000);
        });
        mPresenter.getBroadDetail();

        // Without roomid no chat room is joined and mNimController stays null, which onDestroy
        // checks.
        if (raw.has("roomid")) {
            Intent intent = new Intent();
            intent.putExtra("ROOM_ID", raw.get("roomid").getAsString());
            mNimController = new NimController(this, this);
            mNimController.onHandleIntent(intent);
        }
    }

    private void sendHearts() {
        // Adds the batch to zan right away; the label changes only when upZan or upView writes it.
        if (pendingHearts > 0) {
            mPresenter.setHeart(pendingHearts, mBean.getStoreId(), mBean.getSvId());
            zan += pendingHearts;
            pendingHearts = 0;
        }
    }

    @Override
    public void upView(BroadShopInfo info) {
        // The viewer is registered in the room: follow (unless already following) and goods become available; the
        // show's hearts so far are shown.
        isFollow = info.getData().isFollow();
        // Adds rather than assigns, so hearts this viewer sent before the detail arrived stay in
        // the total.
        zan += info.getData().getLikes();
        mTvHeart.setText(String.valueOf(zan));
        mBtnFollow.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_commodity).setVisibility(View.VISIBLE);
    }

    @Override
    public void upFollow() {
        isFollow = true;
        mBtnFollow.setVisibility(View.GONE);
    }

    @Override
    public void upZan() {
        mTvHeart.setText(String.valueOf(zan));
    }

    @Override
    public void commodity(String productId) {
        Intent intent = new Intent(this, CommodityDetailsActivity.class);
        intent.putExtra("id", productId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onEnterChatRoomSuc(String roomId) {
        ChatRoomMessageFragment fragment = (ChatRoomMessageFragment) getSupportFragmentManager().findFragmentById(R.id.layout_chat_room);
        if (fragment != null) {
            fragment.init(roomId);
        }
    }

    @Override
    public void refreshRoomMember(List<ChatRoomMember> result) {
        // Shows one more than the member list size: 4 listed members give "5人观看".
        peopleNum = String.valueOf(result.size() + 1);
        mTvNumber.setText(peopleNum + "人观看");
    }

    /** The room was closed (or this viewer removed): the broadcast has ended. */
    @Override
    public void onChatRoomFinished(String content) {
        // Skips the closing screen when this activity is already finishing.
        if (isFinishing()) {
            return;
        }
        List<BuyerLoginCache> list = LitePal.findAll(BuyerLoginCache.class);
        Intent intent = new Intent(this, BroadcastCloseActivity.class);
        intent.putExtra("json", mJson);
        // uID is empty when no buyer is logged in.
        intent.putExtra("uID", list.isEmpty() ? "" : list.get(0).getUID());
        intent.putExtra("number", peopleNum);
        intent.putExtra("isFollow", isFollow);
        startActivityForResult(intent, 1);
    }

    @Override
    public void showTextToast(String text) {
        ToastUtil.showToast(text);
    }

    @Override
    public void dismissMemberOperateLayout() {
    }

    @Override
    public void refreshRoomInfo(ChatRoomInfo room) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 from the goods page or the closing screen (both started with request 1) closes
        // this player too and passes 2 up.
        if (requestCode == 1 && resultCode == 2) {
            setResult(2);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer and flushes unsent taps at once, so taps from the last second before
        // leaving are still sent.
        mHandler.removeCallbacks(sendHearts);
        sendHearts();
        if (mNimController != null) {
            mNimController.onDestroy();
            mNimController.logoutChatRoom();
        }
        super.onDestroy();
    }
}
