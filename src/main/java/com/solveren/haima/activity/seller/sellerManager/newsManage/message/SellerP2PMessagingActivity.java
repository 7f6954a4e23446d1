/*
 * Runs a one-to-one chat screen on top of the NIM UI kit's message activity, placing a message
 * fragment in its layout and keeping the title and online subtitle in step with the peer's
 * account. Four observers are registered in onCreate and removed in onDestroy through
 * registerObservers. All four drop events that are not about sessionId, except the friend-change
 * observer, which reacts to every event. Custom notifications reach showCommandMessage only while
 * isResume is true, between onResume and onStop. An optional JSON extra passed to start enables an
 * order button that opens SellerOrderActivity with the same JSON.
 */
package com.solveren.haima.activity.seller.sellerManager.newsManage.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solveren.haima.HttpBean.StateInfo;
import com.solveren.haima.NimSdk.view.BaseMessageActivity;
import com.solveren.haima.NimSdk.view.MyMessageFragment;
import com.solveren.haima.R;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.StringUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Set;

public class SellerP2PMessagingActivity extends BaseMessageActivity {

    /**
     * True from onResume until onStop; it gates showCommandMessage so notifications are only
     * handled while the screen is in front.
     */
    private boolean isResume = false;

    /**
     * Builds the intent this screen reads: account, customization, an optional anchor message, and
     * the json extra that initView and SellerOrderActivity use.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, String json) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.putExtra("json", json);
        intent.setClass(context, SellerP2PMessagingActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of this screen instead of
        // stacking a new one. NEW_TASK lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private final Observer<CustomNotification> commandObserver = (Observer<CustomNotification>) message -> {
        // Notifications for another session, or for any session type other than P2P, are dropped.
        if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
            return;
        }
        showCommandMessage(message);
    };

    /**
     * 个人信息变更监听
     */
    private final UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            // Only a change to the peer's own account refreshes the title.
            if (!accounts.contains(sessionId)) {
                return;
            }

            requestBuddyInfo();
        }
    };

    /**
     * 好友资料变更监听
     */
    private final ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Every friend or blacklist event re-reads the peer's title name, because the account
            // lists are not checked against sessionId.
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
    };

    /**
     * 在线状态变化
     */
    private final OnlineStateChangeObserver onlineStateChangeObserver = (Set<String> accounts) -> {
        // Events for other accounts are ignored; only the peer's state updates the subtitle.
        if (!accounts.contains(sessionId)) {
            return;
        }

        displayOnlineState();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateInfo.setIsSeller(true);
        initView();
        setStatusBarBgColor(Color.WHITE);

        // Fills the title and subtitle once; the observers registered next keep them current.
        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same observer instances that were registered, which is possible because
        // they are held in final fields.
        registerObservers(false);
    }

    private void initView() {
        ImageView leftView = findViewById(R.id.title_bart_tv_left);
        TextView titleView = findViewById(R.id.tv_title);
        TextView rightView = findViewById(R.id.iv_right);
        leftView.setOnClickListener(view -> finish());
        titleView.setText(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        String s = getIntent().getStringExtra("json");
        // Without a json extra the order button is hidden, though its text and click listener are
        // still set.
        if(StringUtils.isEmpty(s)){
            rightView.setVisibility(View.GONE);
        }
        rightView.setText(getResources().getText(R.string.order));
        rightView.setOnClickListener(view ->{
            Intent intent = new Intent(this, SellerOrderActivity.class);
            // Forwards the same JSON so the order screen can read the user id from it.
            if(!StringUtils.isEmpty(s)){
                intent.putExtra("json", s);
            }
            startActivityForResult(intent,  1);
        });
    }

    private void requestBuddyInfo() {
        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
    }

    private void displayOnlineState() {
        // When the online-state feature is off, the subtitle is left untouched.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }

        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);

        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver,
                register);
        // The online observer is registered and removed only while the feature is enabled, the
        // same check displayOnlineState makes.
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(
                    onlineStateChangeObserver, register);
        }
    }

    /**
     * Content whose JSON id is 1 is logged as the peer typing, and any other content is logged
     * raw. Content that fails to parse is ignored, and nothing runs while the screen is not
     * resumed.
     */
    protected void showCommandMessage(CustomNotification message) {
        if (!isResume) {
            return;
        }

        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                LogUtils.i("对方正在输入...");
            } else {
                LogUtils.i("command: " + content);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected MyMessageFragment fragment() {
        // When extras exist, the session type P2P is added to them, so the fragment gets the
        // account and the other intent extras plus the type. With no extras the fragment's
        // arguments are null.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            arguments.putSerializable("type", SessionTypeEnum.P2P);
        }
        MyMessageFragment fragment = new MyMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.my_nim_message_activity;
    }

    /**
     * Left empty; the title bar views are wired in initView.
     */
    @Override
    protected void initToolBar() {
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }


    /**
     * 设置状态栏颜色（M 及以上），并按颜色亮度切换状态栏图标的深浅
     */
    public void setStatusBarBgColor(int statusColor) {
        // Requires API 23, the level that introduced the light-status-bar flag used below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusColor);
            //计算状态栏颜色的亮度
            double v = ColorUtils.calculateLuminance(statusColor);
            // Luminance runs from 0 to 1. A bright color such as white (1.0) gets dark icons
            // through the light-status-bar flag, and a darker one gets the default light icons.
            // setSystemUiVisibility replaces all flags rather than adding one.
            if (v >= 0.5){
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else{
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }
}
