/*
 * Drives the buyer's profile page: it refreshes the cached login with the server, loads a
 * recommended-product list, and routes taps on the page to the matching screens. login sends the
 * cached uid and token again. A 900 reply rewrites the BuyerLoginCache row and, for merchant types
 * 3 to 5, the SellerShopCache row. A 998 reply clears both caches, the login and push flags and
 * the messaging login. start checks the buy_login preference that login sets, so taps open screens
 * only for a logged-in user and otherwise begin the one-tap phone login.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.DataInfo.RecommendInfo;
import com.solveren.haima.DataInfo.SystemLoginInfo;
import com.solveren.haima.HttpBean.LoginStateInfo;
import com.solveren.haima.HttpBean.StateInfo;
import com.solveren.haima.Model.MyUserModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.commodityDetails.CommodityDetailsActivity;
import com.solveren.haima.activity.myActivity.afterSaleActivity.AfterSaleActivity;
import com.solveren.haima.activity.myActivity.collectionConcernActivity.CollectionConcernActivity;
import com.solveren.haima.activity.myActivity.collectionConcernActivity.FootprintActivity;
import com.solveren.haima.activity.myActivity.collectionConcernActivity.MissionActivity;
import com.solveren.haima.activity.myActivity.myCouponActivity.MyCouponActivity;
import com.solveren.haima.activity.myActivity.myOrderActivity.MyOrderActivity;
import com.solveren.haima.activity.myActivity.setListActivity.SetInfoActivity;
import com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.PersonalInfoActivity;
import com.solveren.haima.activity.newsActivity.NewsCoreActivity;
import com.solveren.haima.activity.seller.sellerLogin.SellerAgreeActivity;
import com.solveren.haima.activity.seller.sellerManager.SellerHomeActivity;
import com.solveren.haima.contract.MyUserContract;
import com.solveren.haima.util.OnePhoneUtil;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.List;

import org.litepal.LitePal;

public class MyUserPresenter implements MyUserContract.Presenter {
    private final MyUserContract.View mView;
    private final Activity mActivity;
    private final MyUserModel mMyUserModel;

    /**
     * Reused for each navigation. Every branch in start and commodity assigns a new Intent before
     * use, so no extras carry over from an earlier tap.
     */
    private Intent mIntent;

    /**
     * Created on the first tap made while logged out, then reused for later taps.
     */
    private OnePhoneUtil mOnePhoneUtil;

    public MyUserPresenter(MyUserContract.View mView, MyUserModel myUserModel, Activity activity) {
        this.mView = mView;
        this.mMyUserModel = myUserModel;
        this.mActivity = activity;

        mIntent = new Intent();
    }

    @Override
    public void login() {
        List<BuyerLoginCache> records = LitePal.findAll(BuyerLoginCache.class);
        // With no cached login there is nothing to refresh, and neither view callback is called.
        if (records.size() == 0) {
            return;
        }
        mMyUserModel.login(records.get(0).getUID(), records.get(0).getToken(), new MyUserContract.Model.LogCb() {
            @Override
            public void onSuccess(SystemLoginInfo systemLoginInfo) {
                UIUtils.getGSonString(systemLoginInfo);

                if (systemLoginInfo.getCode() == 900) { //APP端起动静默登录

                    PreferenceUtil.setLogin(mActivity, "buy_login", true);

                    // Decides between overwriting the existing rows and inserting the first one.
                    List<BuyerLoginCache> list = LitePal.findAll(BuyerLoginCache.class);
                    // A fresh object is filled from the server reply, so the stored fields take
                    // the latest profile values instead of those read from the cache before the
                    // request.
                    BuyerLoginCache bC = new BuyerLoginCache();
                    bC.setUID(systemLoginInfo.getData().getUid());
                    bC.setToken(systemLoginInfo.getData().getToken());
                    bC.setUName(systemLoginInfo.getData().getUname());
                    bC.setPhone(systemLoginInfo.getData().getPhone());
                    bC.setProfilePicture(systemLoginInfo.getData().getProfilePicture());
                    bC.setSign(systemLoginInfo.getData().getSign());
                    bC.setGender(systemLoginInfo.getData().getGender());
                    bC.setIsAuth(systemLoginInfo.getData().getIsAuth());
                    bC.setCoin(systemLoginInfo.getData().getCoin());
                    bC.setCollectNum(systemLoginInfo.getData().getCollectNum());
                    bC.setCreateTime(systemLoginInfo.getData().getCreateTime());
                    bC.setEdituname(systemLoginInfo.getData().getEdituname());
                    bC.setEditQq(systemLoginInfo.getData().getEditQq());
                    bC.setEditWb(systemLoginInfo.getData().getEditWb());
                    bC.setEditWx(systemLoginInfo.getData().getEditWx());
                    bC.setEmail(systemLoginInfo.getData().getEmail());
                    bC.setFollowNum(systemLoginInfo.getData().getFollowNum());
                    bC.setFootprint(systemLoginInfo.getData().getFootprint());
                    bC.setModifiedTime(systemLoginInfo.getData().getModifiedTime());
                    bC.setNeedNotify(systemLoginInfo.getData().getNeedNotify());
                    bC.setUcity(systemLoginInfo.getData().getUcity());
                    bC.setUproice(systemLoginInfo.getData().getUproice());
                    bC.setUstats(systemLoginInfo.getData().getUstats());
                    bC.setWyAccid(systemLoginInfo.getData().getWyAccid());
                    bC.setWyToken(systemLoginInfo.getData().getWyToken());
                    bC.setUserMerchantType(systemLoginInfo.getData().getUserMerchantType());

                    bC.setdCode(systemLoginInfo.getData().getdCode());
                    bC.setcCode(systemLoginInfo.getData().getcCode());
                    bC.setcName(systemLoginInfo.getData().getcName());
                    if (list.size() > 0) {
                        // LitePal's updateAll without conditions writes the set fields to every
                        // BuyerLoginCache row.
                        bC.updateAll();
                    } else {
                        bC.save();
                    }

                    // Merchant types 3, 4 and 5 also keep a seller cache holding the merchant id
                    // and token. Other types leave any existing SellerShopCache rows untouched.
                    if (systemLoginInfo.getData().getUserMerchantType() == 3 ||
                            systemLoginInfo.getData().getUserMerchantType() == 4 ||
                            systemLoginInfo.getData().getUserMerchantType() == 5) {
                        SellerShopCache cache = new SellerShopCache();
                        cache.setMid(systemLoginInfo.getData().getMid());
                        cache.setToken(systemLoginInfo.getData().getToken());

                        // Uses count instead of findAll because only whether a row exists matters
                        // here.
                        if (LitePal.count(SellerShopCache.class) > 0) {
                            cache.updateAll();
                        } else {
                            cache.setToken("");
                            cache.save();
                        }
                    }

                } else if (systemLoginInfo.getCode() == 998) {
                    // Code 998 ends the session. After the message is shown, the buy_login flag is
                    // cleared so that start falls back to phone login. Both LitePal caches are
                    // emptied, the home page is flagged for an update, and the NIM messaging
                    // service is logged out.
                    ToastUtil.showToast(systemLoginInfo.getMsg());
                    PreferenceUtil.setLogin(UIUtils.getContext(), "buy_login", false);
                    //登录失败清空推送
                    PreferenceUtil.setDeviceToken(UIUtils.getContext(), "deviceToken", false);
                    // The count checks only skip deleteAll when the table is already empty.
                    if (LitePal.count(BuyerLoginCache.class) > 0) {
                        LitePal.deleteAll(BuyerLoginCache.class);
                    }
                    if (LitePal.count(SellerShopCache.class) > 0) {
                        LitePal.deleteAll(SellerShopCache.class);
                    }

                    //掉线清空状态
                    LoginStateInfo.setLogin(true);
                    LoginStateInfo.setIsShop(true);
                    LoginStateInfo.setIsLogin(false);

                    //首页查询
                    StateInfo.setIsUpDate(true);

                    //网易云退出
                    NIMClient.getService(AuthService.class).logout();
                } else {
                    // Other codes keep the cache and flags as they are and only show the server
                    // message.
                    ToastUtil.showToast(systemLoginInfo.getMsg());
                }
                // Reached for every server reply, success or not, so the view always receives the
                // full SystemLoginInfo and can read its code itself. Only a transport failure goes
                // to LoginFailMsg.
                mView.LoginSuccessMsg(systemLoginInfo);
            }

            @Override
            public void onFail() {
                mView.LoginFailMsg();
            }
        });
    }

    @Override
    public void showList(int page, int rows) {
        // Loads one page of recommendations. A non-900 code and a transport failure both end in
        // onListFail, with the server message or the error text.
        mMyUserModel.showList(page, rows, new MyUserContract.Model.LogList() {
            @Override
            public void onSuccess(RecommendInfo myMsgInfoList) {
                if (myMsgInfoList.getCode() == 900) {
                    mView.onListSuccess(myMsgInfoList);
                } else {
                    mView.onListFail(myMsgInfoList.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                mView.onListFail(e);
            }
        });
    }

    @Override
    public void start(int id) {
        // Every destination below needs a logged-in buyer. This is the flag that login sets to
        // true on a 900 reply and to false on 998.
        if (PreferenceUtil.getLogin(UIUtils.getContext(), "buy_login", false)) {
            switch (id) {
                case R.id.iv_my_set:
                    mIntent = new Intent(mActivity, SetInfoActivity.class);
                    // Screens opened with startActivityForResult return their results to the
                    // hosting activity under request code 1. The mission, footprint and seller
                    // screens use startActivity and report nothing back.
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case R.id.iv_person:
                case R.id.tv_name:
                case R.id.tv_autograph:
                    mIntent = new Intent(mActivity, PersonalInfoActivity.class);
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case R.id.fl_msg:
                    mIntent = new Intent(mActivity, NewsCoreActivity.class);
                    mActivity.startActivityForResult(mIntent, 1);
                    break;
                case R.id.tv_sign:
                case R.id.ll_gold_number:
                    mIntent = new Intent(mActivity, MissionActivity.class);
                    mActivity.startActivity(mIntent);
                    break;
                case R.id.ll_collect_number:
                    //商品收藏
                    mIntent = new Intent(mActivity, CollectionConcernActivity.class);
                    // One screen serves both lists. Only the FocusOn extra tells them apart: "0"
                    // here and "1" for the follow count.
                    mIntent.putExtra("FocusOn","0");
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case R.id.ll_footprint_number:
                    //足迹
                    mIntent = new Intent(mActivity, FootprintActivity.class);
                    mActivity.startActivity(mIntent);
                    break;
                case R.id.ll_follow_number:
                    //商家关注
                    mIntent = new Intent(mActivity, CollectionConcernActivity.class);
                    mIntent.putExtra("FocusOn","1");
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case R.id.rl_my_coupon:
                    mIntent = new Intent(mActivity, MyCouponActivity.class);
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case R.id.rl_my_order:
                    mIntent = new Intent(mActivity, MyOrderActivity.class);
                    // Five entries open MyOrderActivity and differ only in the orderStatus string:
                    // empty here, then "0", "1", "2" and "false" for the shortcuts. my_order_five
                    // goes to AfterSaleActivity instead.
                    mIntent.putExtra("orderStatus","");
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case R.id.my_order_one:
                    mIntent = new Intent(mActivity, MyOrderActivity.class);
                    mIntent.putExtra("orderStatus","0");
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case R.id.my_order_two:
                    mIntent = new Intent(mActivity, MyOrderActivity.class);
                    mIntent.putExtra("orderStatus","1");
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case R.id.my_order_three:
                    mIntent = new Intent(mActivity, MyOrderActivity.class);
                    mIntent.putExtra("orderStatus","2");
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case R.id.my_order_four:
                    mIntent = new Intent(mActivity, MyOrderActivity.class);
                    mIntent.putExtra("orderStatus","false");
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case R.id.my_order_five:
                    mIntent = new Intent(mActivity, AfterSaleActivity.class);
                    mActivity.startActivityForResult(mIntent,1);
                    break;
                case R.id.ll_btn_seller:
                    // The merchant type comes from the cache that login writes, not from the
                    // server, so it is only as current as the last successful login. With no
                    // cached row, or a type outside 1 to 5, the tap does nothing.
                    List<BuyerLoginCache> findAll_1 = LitePal.findAll(BuyerLoginCache.class);
                    if (findAll_1.size() > 0) {
                        switch (findAll_1.get(0).getUserMerchantType()) {
                            case 1://非商户
                            case 2:
                                mIntent = new Intent(mActivity, SellerAgreeActivity.class);
                                mActivity.startActivity(mIntent);
                                break;
                            case 3://商户 转商户中心
                            case 4://商户
                            case 5://商户 核实中
                                mIntent = new Intent(mActivity, SellerHomeActivity.class);
                                mActivity.startActivity(mIntent);
                                break;
                        }
                    }
                    break;
            }
        } else {
            // When logged out, any tap on the page starts the one-tap phone login instead of
            // navigating, whatever id was passed.
            if (mOnePhoneUtil == null) {
                mOnePhoneUtil = new OnePhoneUtil((mActivity));
            }
            mOnePhoneUtil.login();
            // The callback is registered after login() is called. It hands the phone login result
            // to the view's LoginSuccessMsg, the same method the server login reports to.
            mOnePhoneUtil.setOnePhoneLogin(mView::LoginSuccessMsg);
        }
    }

    @Override
    public void commodity(Integer id) {
        // The id is sent as a string extra, so a null id becomes the text "null" instead of
        // throwing.
        mIntent = new Intent(mActivity, CommodityDetailsActivity.class);
        mIntent.putExtra("id", "" + id);
        mActivity.startActivity(mIntent);
    }

}
