/*
 * Builds the settings screen as a list of eight rows from three parallel arrays, sends row taps to
 * other screens, runs account logout through a confirm dialog and opens the support chat.
 * initListener uses the adapter and dialog built in initData, so initData must run first. Logout
 * clears the stored login flags, the cached buyer and shop rows and the chat SDK session, then
 * closes the screen. A result of 2 from the personal info screen is passed up to this screen's
 * caller, and this screen closes too.
 */
package com.solveren.haima.activity.myActivity.setListActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.HttpBean.LoginStateInfo;
import com.solveren.haima.HttpBean.StateInfo;
import com.solveren.haima.NimSdk.api.SessionHelper;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.activity.myActivity.setListActivity.aboutActivity.AboutAppActivity;
import com.solveren.haima.activity.myActivity.setListActivity.authenticationActivity.NameListActivity;
import com.solveren.haima.activity.myActivity.setListActivity.myAddressActivity.MyAddressActivity;
import com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.PersonalInfoActivity;
import com.solveren.haima.activity.newsActivity.messaging.MyP2PMessagingActivity;
import com.solveren.haima.adapter.Bean.SetInfoBean;
import com.solveren.haima.adapter.MyHomeAdapter.SetInfoAdapter;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.MyPop;
import com.solveren.haima.view.dialog.SellerOutDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SetInfoActivity extends BaseNetActivity implements BaseNetActivity.RightInterface {
    /**
     * Row titles. The three arrays are read together by index, so all of them must keep the same
     * length (eight) and the same order. The two empty titles sit at positions 3 and 7.
     */
    private final String[] mTitle = new String[]{"个人信息", "我的实名认证", "我的收货地址", "", "清除缓存", "关于海马心选", "客服与帮助", ""};
    /**
     * Right-hand text for each row. initData sets slot 1 to an unverified label when the user is
     * not verified, and sets slot 5 to the app version.
     */
    private final String[] mContext = new String[]{"", "", "", "", "", "", "", ""};
    /**
     * View type for each row, passed to SetInfoBean. Positions 3 and 7 use types 2 and 3, and
     * every other position uses 1.
     */
    private final int[] mInts = new int[]{1, 1, 1, 2, 1, 1, 1, 3};
    @BindView(R.id.rv_setting)
    RecyclerView mRvSetting;
    private SetInfoAdapter mSetInfoAdapter;
    /**
     * Shared by the navigating taps; each of those cases replaces it with a new explicit Intent
     * before starting a screen.
     */
    private Intent mIntent;
    private SellerOutDialog mSellerOutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_info_home);
    }

    @Override
    protected void initView() {
        initTitleBar(true, true, true);
        //左侧按钮
        setLeftView(R.mipmap.nav_return);
        //设置右边按钮样式
        setRightView(R.mipmap.nav_icon_more);
        setTitleView(R.drawable.background_title_white, getResources().getString(R.string.set), getResources().getColor(R.color.seller_text));
        setRightInterface(this);
    }

    @Override
    protected void initData() {
        mIntent = new Intent();
        mSellerOutDialog = new SellerOutDialog(this, R.style.dialog_custom, getResources().getString(R.string.account_out_dialog));
        // Reads the first cached buyer row, so at least one row must exist; get(0) on an empty
        // result throws IndexOutOfBoundsException. An isAuth of 0 marks the user as unverified.
        BuyerLoginCache loginCache = LitePal.findAll(BuyerLoginCache.class).get(0);
        if (loginCache.getIsAuth() == 0) {
            mContext[1] = "未认证";
        }
        // Fills the about row (position 5) with the text that UIUtils.getVerName returns for the
        // "v" argument.
        mContext[5] = UIUtils.getVerName(UIUtils.getContext(), "v");
        List<SetInfoBean> setInfoBeans = new ArrayList<>();
        mSetInfoAdapter = new SetInfoAdapter(setInfoBeans);
        // Builds one bean per index from the three arrays. An array shorter than mTitle would
        // throw ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < mTitle.length; i++) {
            setInfoBeans.add(new SetInfoBean(mInts[i], mTitle[i], mContext[i]));
        }
        mRvSetting.setLayoutManager(new LinearLayoutManager(this));
        mRvSetting.setAdapter(mSetInfoAdapter);
    }

    @Override
    protected void initListener() {
        // Positions match the array indexes: 0 personal info, 1 verification list, 2 addresses, 4
        // a toast only, 5 about, 6 support chat. A row tap on 3 or 7 does nothing.
        mSetInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    mIntent = new Intent(SetInfoActivity.this, PersonalInfoActivity.class);
                    // onActivityResult checks for request code 1 to pick up a result of 2 from
                    // this screen.
                    startActivityForResult(mIntent, 1);
                    break;
                case 1:
                    mIntent = new Intent(SetInfoActivity.this, NameListActivity.class);
                    startActivity(mIntent);
                    break;
                case 2:
                    mIntent = new Intent(SetInfoActivity.this, MyAddressActivity.class);
                    startActivity(mIntent);
                    break;
                case 3:
                    break;
                case 4:
                    ToastUtil.showLongToast("清除成功！");
                    break;
                case 5:
                    mIntent = new Intent(SetInfoActivity.this, AboutAppActivity.class);
                    startActivity(mIntent);
                    break;
                case 6:
                    goService();
                    break;
                case 7:
                    break;
                default:
                    break;
            }
        });
        // Child clicks are routed by view id. Only R.id.tv_out is handled, and it opens the logout
        // dialog.
        mSetInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_out:
                    mSellerOutDialog.show();
                    break;
                default:
                    break;
            }
        });
        mSellerOutDialog.setSellerOutListener(new SellerOutDialog.SellerOutListener() {
            @Override
            public void confirm() {
                // Confirming logout first sets both stored preference flags to false, then removes
                // the cached rows.
                PreferenceUtil.setLogin(UIUtils.getContext(), "buy_login", false);
                PreferenceUtil.setDeviceToken(UIUtils.getContext(), "deviceToken", false);
                // Counts first, so deleteAll runs on each table only when that table has rows.
                if (LitePal.count(BuyerLoginCache.class) > 0) {
                    LitePal.deleteAll(BuyerLoginCache.class);
                }
                if (LitePal.count(SellerShopCache.class) > 0) {
                    LitePal.deleteAll(SellerShopCache.class);
                }
                LoginStateInfo.setLogin(true);
                LoginStateInfo.setIsShop(true);
                LoginStateInfo.setIsLogin(false);
                StateInfo.setIsUpDate(true);
                NIMClient.getService(AuthService.class).logout();
                finish();
            }

            @Override
            public void cancel() {
                // Cancel only hides the dialog and changes nothing that is stored.
                mSellerOutDialog.dismiss();
            }
        });
    }

    @Override
    public void right() {
        // Each press of the right button builds a new MyPop anchored at the title bar's right
        // view.
        new MyPop(this, this, getTvRight()).startPop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: PersonalInfoActivity finishes with result 2, so this screen sets result 2 for
        // its own caller and closes. Any other result or request code leaves it open.
        if (requestCode == 1) {
            if (resultCode == 2) {
                setResult(resultCode);
                finish();
            }
        }
    }

    //客服
    private void goService() {
        List<BuyerLoginCache> users = LitePal.findAll(BuyerLoginCache.class);
        // When not logged in (status 6) as this buyer, log in with the cached accid and token first,
        // and open the chat only in onSuccess. When logged in, the chat opens at once.
        if (NIMClient.getStatus().getValue() != 6 || users.size() > 0 && !String.valueOf(users.get(0).getWyAccid()).equals(NimUIKit.getAccount())) {
            // If a login is needed but there is no cached user, or that user's token is empty,
            // nothing opens and no message is shown.
            if (users.size() > 0) {
                if (!StringUtils.isEmpty(users.get(0).getWyToken())) {
                    NIMSDK.getAuthService().login(new LoginInfo(
                            users.get(0).getWyAccid(),
                            users.get(0).getWyToken()))
                            .setCallback(new RequestCallback<LoginInfo>() {
                                @Override
                                public void onSuccess(LoginInfo param) {
                                    // Stores the account that just logged in in the UI kit, then
                                    // opens the same support chat as the already-logged-in branch.
                                    NimUIKit.setAccount(param.getAccount());
                                    SessionHelper.setP2pCustomization(0);
                                    MyP2PMessagingActivity.start(UIUtils.getContext(), "support0000001",
                                            NimUIKitImpl.getCommonP2PSessionCustomization(),null,"","3");
                                }

                                @Override
                                public void onFailed(int code) {
                                    // Both failure paths show the same retry toast and open
                                    // nothing.
                                    ToastUtil.showLongToast("客服连接失败，请稍后重试");
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    ToastUtil.showLongToast("客服连接失败，请稍后重试");
                                }
                            });
                }
            }
        } else {
            SessionHelper.setP2pCustomization(0);
            MyP2PMessagingActivity.start(UIUtils.getContext(), "support0000001",
                    NimUIKitImpl.getCommonP2PSessionCustomization(),null,"","3");
        }
    }
}
