/*
 * Backs the buyer's account-management screen: seven rows describe phone binding, WeChat, Weibo,
 * QQ and account cancellation, and the presenter runs bind and unbind requests for the three
 * third-party accounts. The constructor reads the device ids and the uid and token from the first
 * BuyerLoginCache row once. upView re-reads the cache to set the bound flags and pushes the rows
 * to the view. Clicking a bound account stores which one in state and shows a confirm dialog, and
 * logout then dispatches on state to the matching unbind call. After a successful bind or unbind,
 * the cache is updated and upView runs again.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.LcPersonalInfo;
import com.solveren.haima.Model.AccountManageModel;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.R;
import com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.accountActivity.AccountLogoutActivity;
import com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.resetPhoneActivity.BindingPhoneActivity;
import com.solveren.haima.adapter.Bean.AccountManageBean;
import com.solveren.haima.contract.AccountManageContract;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.QQHelpUtil;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.WbHelpUtil;
import com.solveren.haima.util.WxHelpUtil;
import com.solveren.haima.view.dialog.SellerOutDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class AccountManagePresenter implements AccountManageContract.Presenter {
    private AccountManageContract.View mView;
    private AccountManageModel mModel;
    private Activity mActivity;
    /**
     * Row titles in display order. The index is the position onClick receives: 1 is phone, 3
     * WeChat, 4 Weibo, 5 QQ and 6 cancellation, while 0 and 2 are explanatory lines with no click
     * branch.
     */
    private String[] mTitle = {"绑定手机号后，可使用验证码快速登录海马心选", "手机号",
            "绑定第三方账号后，可使用账号快速登录海马心选", "微信", "新浪微博", "QQ", "账号注销"};
    /**
     * Bound flag per row. upView only ever sets indices 1, 3, 4 and 5, so the other rows stay
     * false.
     */
    private boolean[] mContext = {false, false, false, false, false, false, false};
    /**
     * mTitle, mContext, mInts and mImage are parallel arrays. upView indexes all four by mTitle
     * position, so each needs at least seven entries.
     */
    private int[] mInts = {1, 2, 1, 2, 2, 2, 3};
    /**
     * Icon resource per row, 0 for rows that get none from this array.
     */
    private int[] mImage = {0, R.mipmap.me_icon_phone, 0, R.mipmap.me_icon_wechat, R.mipmap.me_icon_micro, R.mipmap.me_icon_qq, 0};

    private Intent mIntent;
    /**
     * This single list is cleared and refilled by every upView, so the view always receives the
     * same list instance.
     */
    private List<AccountManageBean> data;
    private WxHelpUtil mWxHelpUtil;
    private WbHelpUtil mWbHelpUtil;
    private QQHelpUtil mQQHelpUtil;

    /**
     * The device identifiers are read once and sent with every bind and unbind request.
     */
    private String IMEI, AndroidId;
    /**
     * The first cached buyer row supplies the uid and token for every request. onClick also reads
     * its bound flags and phone.
     */
    private List<BuyerLoginCache> caches;
    private int uid;
    private String token;

    public AccountManagePresenter(AccountManageContract.View view, AccountManageModel model, Activity activity) {
        mView = view;
        mModel = model;
        mActivity = activity;
        mIntent = new Intent();
        data = new ArrayList<>();
        mWxHelpUtil = new WxHelpUtil(mActivity);
        mWbHelpUtil = new WbHelpUtil(mActivity);
        mQQHelpUtil = new QQHelpUtil(mActivity);

        IMEI = GetInterfaceData.getIMEI(activity);
        AndroidId = GetInterfaceData.getAndroidId(activity);
        caches = LitePal.findAll(BuyerLoginCache.class);
        // Needs at least one cached row and a numeric UID string. Otherwise get(0) throws
        // IndexOutOfBoundsException or parseInt throws NumberFormatException.
        uid = Integer.parseInt(caches.get(0).getUID());
        token = caches.get(0).getToken();
    }

    /**
     * Which unbind the confirm dialog will run: 1 WeChat, 2 QQ, 3 Weibo, and 0 before any choice.
     * onClick sets it before showing the dialog, and logout reads it. It is never reset, so it
     * holds the last choice.
     */
    private int state = 0;


    @Override
    public void logoutWx() {
        // RETCODE 200 only means the request was handled. RESULT then decides: TRUE clears the
        // WeChat flag, NOTACTIVE means a phone must be bound first, and FALSE means failure. Any
        // other RESULT shows nothing. A non-200 code shows the server message.
        mModel.logoutWx(uid, token, IMEI, AndroidId, new AccountManageContract.Model.LogCb() {
            @Override
            public void onSuccess(LcPersonalInfo personalInfo) {
                if (personalInfo.getRETCODE() == 200) {
                    switch (personalInfo.getDATA().getRESULT()) {
                        case "TRUE":
                            BuyerLoginCache cache = new BuyerLoginCache();
                            cache.setEditWx(0);
                            // The cache is updated before upView because upView takes the flags
                            // from LitePal, not from this response.
                            cache.updateAll();
                            upView();
                            ToastUtil.showToast("解绑成功");
                            break;
                        case "NOTACTIVE":
                            ToastUtil.showToast("需要先绑定手机才能解绑");
                            break;
                        case "FALSE":
                            ToastUtil.showToast("解绑失败");
                            break;
                    }
                } else {
                    ToastUtil.showToast(personalInfo.getMSG());
                }
            }

            @Override
            public void onFail(String string1) {
                ToastUtil.showToast(string1);
            }
        });
    }

    @Override
    public void logoutQq() {
        // Same flow as logoutWx, but for the QQ flag.
        mModel.logoutQq(uid, token, IMEI, AndroidId, new AccountManageContract.Model.LogCb() {
            @Override
            public void onSuccess(LcPersonalInfo personalInfo) {
                if (personalInfo.getRETCODE() == 200) {
                    switch (personalInfo.getDATA().getRESULT()) {
                        case "TRUE":
                            BuyerLoginCache cache = new BuyerLoginCache();
                            cache.setEditQq(0);
                            cache.updateAll();
                            upView();
                            ToastUtil.showToast("解绑成功");
                            break;
                        case "NOTACTIVE":
                            ToastUtil.showToast("需要先绑定手机才能解绑");
                            break;
                        case "FALSE":
                            ToastUtil.showToast("解绑失败");
                            break;
                    }
                } else {
                    ToastUtil.showToast(personalInfo.getMSG());
                }
            }

            @Override
            public void onFail(String string1) {
                ToastUtil.showToast(string1);
            }
        });

    }

    @Override
    public void logoutWb() {
        // Same flow as logoutWx, but for the Weibo flag.
        mModel.logoutWb(uid, token, IMEI, AndroidId, new AccountManageContract.Model.LogCb() {
            @Override
            public void onSuccess(LcPersonalInfo personalInfo) {
                if (personalInfo.getRETCODE() == 200) {
                    switch (personalInfo.getDATA().getRESULT()) {
                        case "TRUE":
                            BuyerLoginCache cache = new BuyerLoginCache();
                            cache.setEditWb(0);
                            cache.updateAll();
                            upView();
                            ToastUtil.showToast("解绑成功");
                            break;
                        case "NOTACTIVE":
                            ToastUtil.showToast("需要先绑定手机才能解绑");
                            break;
                        case "FALSE":
                            ToastUtil.showToast("解绑失败");
                            break;

                    }
                } else {
                    ToastUtil.showToast(personalInfo.getMSG());
                }
            }

            @Override
            public void onFail(String string1) {
                ToastUtil.showToast(string1);
            }
        });
    }

    @Override
    public void bindQq(String code) {
        // code comes from the QQ login callback set in onClick. Only TRUE sets the QQ flag to 1
        // and refreshes. FALSE, INVALID (authorization failed), OCCUPY (QQ already taken) and
        // ANNUL (QQ cancelled) each only toast, leaving the cache untouched.
        mModel.bindQq(uid, token, code, IMEI, AndroidId, new AccountManageContract.Model.LogCb() {
            @Override
            public void onSuccess(LcPersonalInfo cbPhone) {
                if (cbPhone.getRETCODE() == 200) {
                    switch (cbPhone.getDATA().getRESULT()) {
                        case "TRUE":
                            BuyerLoginCache cache = new BuyerLoginCache();
                            cache.setEditQq(1);
                            cache.updateAll();
                            upView();
                            ToastUtil.showToast("绑定成功");
                            break;
                        case "FALSE":
                            ToastUtil.showToast("绑定失败");
                            break;
                        case "INVALID":
                            ToastUtil.showToast("授权失败");
                            break;
                        case "OCCUPY":
                            ToastUtil.showToast("该QQ已被占用");
                            break;
                        case "ANNUL":
                            ToastUtil.showToast("该QQ已注销");
                            break;
                    }
                } else {
                    ToastUtil.showToast(cbPhone.getMSG());
                }
            }

            @Override
            public void onFail(String string1) {
                ToastUtil.showToast(string1);
            }
        });
    }

    @Override
    public void bindWb(String code, String code1) {
        // Both values come from the Weibo login callback set in onClick and are passed to the
        // model unchanged. RESULT is handled as in bindQq, but for the Weibo flag.
        mModel.bindWb(uid, token, code, code1, IMEI, AndroidId, new AccountManageContract.Model.LogCb() {
            @Override
            public void onSuccess(LcPersonalInfo cbPhone) {
                if (cbPhone.getRETCODE() == 200) {
                    switch (cbPhone.getDATA().getRESULT()) {
                        case "TRUE":
                            BuyerLoginCache cache = new BuyerLoginCache();
                            cache.setEditWb(1);
                            cache.updateAll();
                            upView();
                            ToastUtil.showToast("绑定成功");
                            break;
                        case "FALSE":
                            ToastUtil.showToast("绑定失败");
                            break;
                        case "INVALID":
                            ToastUtil.showToast("授权失败");
                            break;
                        case "OCCUPY":
                            ToastUtil.showToast("该微博已被占用");
                            break;
                        case "ANNUL":
                            ToastUtil.showToast("该微博已注销");
                            break;
                    }
                } else {
                    ToastUtil.showToast(cbPhone.getMSG());
                }
            }

            @Override
            public void onFail(String string1) {
                ToastUtil.showToast(string1);
            }
        });
    }

    @Override
    public void upView() {
        // This also replaces the caches list that onClick reads. If the cache is empty, the flags
        // keep their previous values and the rows are still rebuilt.
        caches = LitePal.findAll(BuyerLoginCache.class);
        if (caches.size() > 0) {
            LogUtils.i("getEditWx:" + caches.get(0).getEditWx());
            LogUtils.i("getEditWb:" + caches.get(0).getEditWb());
            LogUtils.i("getEditQq:" + caches.get(0).getEditQq());

            // A phone counts as bound only if the stored string is longer than 3 characters. For
            // example, "" or "0" gives false, and an 11-digit number gives true.
            mContext[1] = caches.get(0).getPhone().length() > 3;
            mContext[3] = caches.get(0).getEditWx() == 1;
            mContext[4] = caches.get(0).getEditWb() == 1;
            mContext[5] = caches.get(0).getEditQq() == 1;
        }
        data.clear();
        for (int i = 0; i < mTitle.length; i++) {
            AccountManageBean bean = new AccountManageBean(mInts[i], mImage[i], mTitle[i], mContext[i]);
            data.add(bean);
        }
        mView.upView(data);
    }

    @Override
    public void onClick(int po, SellerOutDialog dialog) {
        // A bound account asks for confirmation through the dialog. An unbound one starts that
        // platform's login. For Weibo and QQ, the callback registered right after login feeds its
        // result into bindWb or bindQq. WeChat only passes "bind" and registers no callback here.
        switch (po) {
            case 1:
                mIntent = new Intent(mActivity, BindingPhoneActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case 3:
                if (caches.get(0).getEditWx() == 1) {
                    state = 1;
                    dialog.show();
                } else {
                    mWxHelpUtil.login("bind");
                }
                break;
            case 4:
                if (caches.get(0).getEditWb() == 1) {
                    state = 3;
                    dialog.show();
                } else {
                    mWbHelpUtil.login();
                    mWbHelpUtil.setWbLogin(this::bindWb);
                }
                break;
            case 5:
                if (caches.get(0).getEditQq() == 1) {
                    state = 2;
                    dialog.show();
                } else {
                    mQQHelpUtil.Login();
                    mQQHelpUtil.setQQLogin(this::bindQq);
                }
                break;
            case 6:
                // Cancellation uses the same phone-length rule as upView. Request code 1 is
                // matched in onActivityResult.
                if (caches.get(0).getPhone().length() > 3) {
                    mIntent = new Intent(mActivity, AccountLogoutActivity.class);
                    mActivity.startActivityForResult(mIntent, 1);
                } else {
                    ToastUtil.showToast("需要先绑定手机才能注销");
                }
                break;
        }
    }

    @Override
    public void logout(SellerOutDialog dialog) {
        // The dialog is closed first. State 0 runs no unbind.
        dialog.dismiss();
        switch (state) {
            case 1:
                logoutWx();
                break;
            case 2:
                logoutQq();
                break;
            case 3:
                logoutWb();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to both the Weibo and QQ helpers. Only request 1 with result
        // 2, which comes from the cancellation screen, passes result 2 up and closes this screen.
        mWbHelpUtil.onActivityResult(requestCode, resultCode, data);
        mQQHelpUtil.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            mActivity.setResult(2);
            mActivity.finish();
        }
    }
}
