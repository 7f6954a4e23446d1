/*
 * Shows the seller's recent IM conversations and opens a chat when one is tapped. initData reads
 * the cached shop rows with LitePal, may start an asynchronous NIM login as the shop's account
 * through doLogin, and then calls initView, which looks up the buttons and adds a
 * SessionListFragment. initListener wires the back and settings buttons and gives the fragment a
 * callback that opens SellerP2PMessagingActivity and builds digest text for attachment messages.
 * initListener must run after initData, since the buttons and the fragment are only created there.
 */
package com.solveren.haima.activity.seller.sellerManager.newsManage;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.Fragment.Nim.SessionListFragment;
import com.solveren.haima.NimSdk.Bean.CustomInfo;
import com.solveren.haima.NimSdk.api.SessionHelper;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseFragmentActivity;
import com.solveren.haima.activity.seller.sellerManager.newsManage.message.SellerP2PMessagingActivity;
import com.solveren.haima.util.StatusBarUtils;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.UIUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

import org.litepal.LitePal;

public class SellerNewsCoreActivity extends BaseFragmentActivity {

    //  相关控件--私信
    private ImageView mIvBack;
    /**
     * Opens SellerNewsSetActivity when tapped.
     */
    private ImageView mIvSet;
    /**
     * Created in initView and used again by initListener, so it stays null until initData has run.
     */
    private SessionListFragment sessionListFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.news_recent;
    }


    private void initView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.transparent);
        UIUtils.initHardwareAccelerate(this);

        mIvBack = findViewById(R.id.iv_back);
        mIvSet = findViewById(R.id.iv_set);

        // commitAllowingStateLoss lets the add go through even after the state was saved, and the
        // fragment is attached when the transaction runs, not at this line.
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        sessionListFragment = new SessionListFragment();
        mFragmentTransaction.add(R.id.fragment_container, sessionListFragment);
        mFragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    protected void initData() {
        List<SellerShopCache> wyList = LitePal.findAll(SellerShopCache.class);
        // Logs in as the shop (buyers write to its maccid), also when IM is on the buyer's account.
        // Login needs a non-empty token in the first cached row. With no rows or an empty token,
        // the list still shows but no login is attempted.
        if (NIMClient.getStatus().getValue() != 6 || (wyList.size() > 0 && !String.valueOf(wyList.get(0).getMaccid()).equals(NimUIKit.getAccount()))) {
            if (wyList.size() > 0) {
                if (!StringUtils.isEmpty(wyList.get(0).getMwyToken())) {
                    LoginInfo info = new LoginInfo(wyList.get(0).getMaccid(), wyList.get(0).getMwyToken());
                    doLogin(info);
                }
            }
        }

        // Runs whether or not a login was started, because the view setup does not wait for
        // doLogin's callback.
        initView();
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(view -> finish());
        mIvSet.setOnClickListener(view -> startActivity(new Intent(this, SellerNewsSetActivity.class)));

        sessionListFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {

            }

            @Override
            public void onItemClick(RecentContact recent) {

                // May be null, in which case the else branch below passes an empty extension.
                NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(recent.getContactId());
                // Set on every click, before either branch starts the chat screen.
                SessionHelper.setP2pCustomization(1);

                // The fixed account svcacct00000001 always gets an empty extension, whatever its
                // user info holds.
                if (recent.getContactId().equals("svcacct00000001")) {
                    //tt用户
                    SellerP2PMessagingActivity.start(UIUtils.getContext(), "svcacct00000001", NimUIKitImpl.getCommonP2PSessionCustomization(), null, "");
                } else {
                    //买手用户
                    SellerP2PMessagingActivity.start(UIUtils.getContext(), recent.getContactId(), NimUIKitImpl.getCommonP2PSessionCustomization(), null, nimUserInfo == null ? "" : nimUserInfo.getExtension());
                }
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                String s = "";
                // Only message type value 100 is parsed as CustomInfo. For example, a CustomInfo
                // type of 7 yields 优惠券链接, while a type outside 6 to 8 leaves the empty string.
                // Every other message type shows the contact's stored content.
                if (recent.getMsgType().getValue() == 100) {
                    CustomInfo info = new Gson().fromJson(attachment.toJson(true), CustomInfo.class);
                    switch (info.getType()) {
                        case 6:
                            s = "订单链接";
                            break;
                        case 7:
                            s = "优惠券链接";
                            break;
                        case 8:
                            s = "商品链接";
                            break;
                    }
                } else {
                    s = recent.getContent();
                }
                return s;
            }
        });

    }

    /**
     * Starts an asynchronous login. Only success has an effect: it stores the account in NimUIKit,
     * so the account check in initData matches on the next visit. Failures and exceptions are
     * dropped without retry.
     */
    public void doLogin(LoginInfo info1) {

        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        NimUIKit.setAccount(param.getAccount());
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                };

        // 开始登录
        AbortableFuture<LoginInfo> loginRequest = NIMSDK.getAuthService().login(info1);
        loginRequest.setCallback(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. Result 1 closes this screen, and result 2 also hands 2
        // back to this activity's caller before closing. Any other result is ignored.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    finish();
                    break;

                case 2:
                    setResult(2);
                    finish();
                    break;
            }
        }
    }
}
