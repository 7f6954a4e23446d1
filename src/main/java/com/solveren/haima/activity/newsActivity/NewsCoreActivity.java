/*
 * Hosts the IM recent-conversation list and the entry points to the notice, hand-picked and
 * logistics pages. initData first makes sure the IM SDK is logged in as the account cached in
 * BuyerLoginCache. It then builds the views and adds SessionListFragment, and initListener relies
 * on the fields set there. Tapping a conversation opens MyP2PMessagingActivity, with the support
 * contact id getting its own arguments, and custom attachments are summarised by their type. Child
 * pages started with request code 1 can close this page too, passing result 2 on to its own
 * caller.
 */
package com.solveren.haima.activity.newsActivity;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Fragment.Nim.SessionListFragment;
import com.solveren.haima.NimSdk.Bean.CustomInfo;
import com.solveren.haima.NimSdk.api.SessionHelper;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseFragmentActivity;
import com.solveren.haima.activity.newsActivity.messaging.MyP2PMessagingActivity;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.StatusBarUtils;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.UIUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.impl.NimUIKitImpl;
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

public class NewsCoreActivity extends BaseFragmentActivity {

    private ImageView mIvBack;
    private ImageView mIvSet;
    /**
     * Created in initView; initListener sets its callback, so initView must run before
     * initListener.
     */
    private SessionListFragment sessionListFragment;

    private void initView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.transparent);
        UIUtils.initHardwareAccelerate(this);
        mIvBack= (ImageView) findViewById(R.id.iv_back);
        mIvSet = (ImageView) findViewById(R.id.iv_set);
        // The fragment is added in code into fragment_container rather than declared in the
        // layout.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 会话窗口
        sessionListFragment = new SessionListFragment();
        transaction.add(R.id.fragment_container, sessionListFragment);
        // Allows the commit even after the state has been saved, at the cost of the add being lost
        // if that state is restored.
        transaction.commitAllowingStateLoss();

    }

    @Override
    protected void initData() {
        // Every cached buyer row is loaded, but only the first is used.
        List<BuyerLoginCache> at = LitePal.findAll(BuyerLoginCache.class);
        // 6: 云信已登录状态 (also logs in again when IM is on another account, e.g. the shop's)
        if ((NIMClient.getStatus().getValue() != 6||at.size()>0&&!String.valueOf(at.get(0).getWyAccid()).equals(NimUIKit.getAccount()))&&at.size()>0&&!StringUtils.isEmpty(at.get(0).getWyToken())){
            LoginInfo info = new LoginInfo(at.get(0).getWyAccid(), at.get(0).getWyToken());
            // 云信登录
            doLogin(info);
        }
        // Views are built right after the login is started; the login is asynchronous, so the list
        // may load before it completes.
        initView();
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(v->{
            finish();
        });

        mIvSet.setOnClickListener(v->{
            startActivity(new Intent(NewsCoreActivity.this,NewsSetActivity.class));
        });
        // Notice, hand-picked and logistics pages; their results come back to onActivityResult.
        findViewById(R.id.tv_notice).setOnClickListener(v -> startActivityForResult(new Intent(this, NewsListActivity.class), 1));
        findViewById(R.id.tv_selected).setOnClickListener(v -> startActivityForResult(new Intent(this, NewsSelectedActivity.class), 1));
        findViewById(R.id.tv_transaction).setOnClickListener(v -> startActivityForResult(new Intent(this, NewsTransactionActivity.class), 1));

        sessionListFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
                // 最近联系人列表加载完毕
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {

            }

            @Override
            public void onItemClick(RecentContact recent) {
                // getUserInfo may return null, in which case an empty extension is passed.
                NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(recent.getContactId());
                String extension = user == null ? "" : user.getExtension();
                LogUtils.i("us:" + extension);
                SessionHelper.setP2pCustomization(0);
                // The support contact id is opened with an empty extension and "3"; every other
                // contact gets its extension and "1".
                if (recent.getContactId().equals("support0000001")){
                    MyP2PMessagingActivity.start(UIUtils.getContext(),"support0000001", NimUIKitImpl.getCommonP2PSessionCustomization(), null,"","3");

                }else {
                    MyP2PMessagingActivity.start(UIUtils.getContext(), recent.getContactId(), NimUIKitImpl.getCommonP2PSessionCustomization(), null,extension,"1");
                }

            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                String msgType;
                // Message type value 100 is handled by decoding the attachment JSON into
                // CustomInfo and labelling it by type: 6, 7 and 8 get the order, coupon and
                // product link labels, and any other type gets an empty digest.
                if (recent.getMsgType().getValue() == 100) {
                    CustomInfo customInfo = new Gson().fromJson(attachment.toJson(true), CustomInfo.class);
                    switch (customInfo.getType()) {
                        case 6:
                            msgType = "订单链接";
                            break;
                        case 7:
                            msgType = "优惠券链接";
                            break;
                        case 8:
                            msgType = "商品链接";
                            break;
                        default:
                            msgType = "";
                    }
                } else {
                    // Other message types use the recent contact's content text as the digest.
                    msgType = recent.getContent();
                }
                return msgType;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.news_recent;
    }

    /**
     * Only request code 1 is handled. Result 1 closes this page; result 2 closes it and passes 2
     * back, so each page in the chain closes in turn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        //返回首页
                        setResult(2);
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts an asynchronous IM login. On success the kit's account is set to the logged-in
     * account, which initData compares against on the next start. The failure and exception
     * callbacks take no action.
     */
    public void doLogin(LoginInfo info) {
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
        NIMSDK.getAuthService().login(info).setCallback(callback);
    }

}
