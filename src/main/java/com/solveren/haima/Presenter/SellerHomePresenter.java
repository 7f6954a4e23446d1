/*
 * Runs the seller home screen: seven management tiles, an account refresh and navigation to each
 * section. initView builds the tiles from three parallel arrays. upAccount fetches the account
 * through SellerHomeModel and writes the returned member and store details into the cached
 * SellerShopCache rows. start maps a tile number or view id to an activity, and its audit-status
 * case passes the cached review states to goState. initView must run before upAccount handles a
 * fully approved account, because that path edits the fourth tile.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.DataInfo.SellerHomeInfo;
import com.solveren.haima.Model.SellerHomeModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.seller.sellerLogin.register.OverseasAuthenticationActivity;
import com.solveren.haima.activity.seller.sellerLogin.register.ResultFailActivity;
import com.solveren.haima.activity.seller.sellerLogin.register.ResultStateActivity;
import com.solveren.haima.activity.seller.sellerLogin.register.ResultSuccessActivity;
import com.solveren.haima.activity.seller.sellerManager.accountCapital.AccountCapitalActivity;
import com.solveren.haima.activity.seller.sellerManager.chatManage.ChatManageActivity;
import com.solveren.haima.activity.seller.sellerManager.commodityManger.CommodityMangerActivity;
import com.solveren.haima.activity.seller.sellerManager.liveBroadcast.BroadcastManageActivity;
import com.solveren.haima.activity.seller.sellerManager.newsManage.SellerNewsCoreActivity;
import com.solveren.haima.activity.seller.sellerManager.orderManger.OrderManageActivity;
import com.solveren.haima.activity.seller.sellerManager.shopInformation.ShopHomeActivity;
import com.solveren.haima.activity.seller.sellerManager.shopOnline.ShopTaskActivity;
import com.solveren.haima.activity.seller.sellerManager.transactionSet.TransactionSetActivity;
import com.solveren.haima.adapter.Bean.SellerHomeBean;
import com.solveren.haima.contract.SellerHomeContract;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SellerHomePresenter implements SellerHomeContract.Presenter{
    private final SellerHomeContract.View mView;
    private final SellerHomeModel mModel;
    private final Activity mActivity;
    private Intent mIntent;
    /**
     * Icons, titles and subtitles are matched by index, so all three arrays must keep the same
     * length and order. The titles are goods, funds, trade settings, orders, coupons, live
     * broadcast and chat.
     */
    private final int[] mPics = new int[]{R.mipmap.storehome_icon_goods,R.mipmap.storehome_icon_fund,R.mipmap.storehome_icon_deal,R.mipmap.storehome_icon_order,
        R.mipmap.storehome_icon_coupon,R.mipmap.storehome_icon_live,R.mipmap.storehome_icon_chat};
    private final String[] mTitles = new String[]{"商品管理","账户资金","交易设置","订单管理","优惠券管理","互动直播","聊天管理"};
    /**
     * Subtitles start empty; only the order tile's text is changed later, by upAccount.
     */
    private final String[] mContexts = new String[]{"","","","","","",""};
    /**
     * The tile beans shared with the view. Index 3 is the order tile that upAccount relabels.
     */
    private final List<SellerHomeBean> mData;

    public SellerHomePresenter(SellerHomeContract.View mView, SellerHomeModel mModel,Activity activity) {
        this.mView = mView;
        this.mModel = mModel;
        this.mActivity = activity;
        mIntent = new Intent();
        mData = new ArrayList<>();
    }

    @Override
    public void upAccount(long mId, String token) {
        mModel.upAccount(mId, token, new SellerHomeContract.Model.LogCb() {
            @Override
            public void onSuccess(SellerHomeInfo b) {
                // 900 is success. Codes 950, 951 and 952 are grouped but end exactly like the
                // default: the server message is shown.
                switch (b.getCode()){
                    case 900:
                        //交易认证通过
                        if (b.getData().getTradeAudit()==2){
                            //店铺认证通过
                            if (b.getData().getStoreVo().getStoreUp()==2){
                                // Both the trade and the store review have passed, so the full
                                // member and store profile is copied into the cache.
                                SellerShopCache shopCache = new SellerShopCache();
                                shopCache.setAuditingStats(b.getData().getAuditingStats());
                                shopCache.setTradeAudit(b.getData().getTradeAudit());
                                shopCache.setMid(b.getData().getMid());
                                shopCache.setMtype(b.getData().getMtype());
                                shopCache.setMphone(b.getData().getMphone());
                                shopCache.setMntac(b.getData().getMntac());
                                shopCache.setMemail(b.getData().getMemail());
                                shopCache.setWechat(b.getData().getWechat());

                                shopCache.setStoreId(b.getData().getStoreVo().getStoreId());
                                shopCache.setProfilePicture(b.getData().getStoreVo().getProfilePicture());
                                shopCache.setStoreName(b.getData().getStoreVo().getStoreName());
                                shopCache.setCoutryPic(b.getData().getStoreVo().getCoutryPic());
                                shopCache.setCoutry(b.getData().getStoreVo().getCoutry());
                                shopCache.setStoreNum(b.getData().getStoreVo().getStoreNum());
                                shopCache.setStoreUp(b.getData().getStoreVo().getStoreUp());
                                shopCache.setMfans(b.getData().getStoreVo().getFans());
                                shopCache.setMaccid(b.getData().getStoreVo().getMaccid());
                                shopCache.setMwyToken(b.getData().getStoreVo().getMwyToken());
                                shopCache.setStoreProfile(b.getData().getStoreVo().getStoreProfile());
                                shopCache.setTspContent(b.getData().getStoreVo().getTspContent());
                                // updateAll changes the existing rows whose mid and token match
                                // the values passed in, rather than inserting a row. If no row
                                // matches, nothing is stored.
                                shopCache.updateAll("mid = ? and token = ?",mId+"",token);

                                // The trade-password flag goes to preferences under "hasTradePsw"
                                // rather than into the cache row.
                                PreferenceUtil.setTradePsw(mActivity,"hasTradePsw",b.getData().isHasTradePsw());
                                // A store with a new order gets "有新订单" (new orders) under the
                                // order tile; otherwise the text is cleared so an old notice does
                                // not stay. This needs mData filled by initView, or get(3) throws.
                                if (b.getData().getStoreVo().isNewOrder()){
                                    mData.get(3).setContext("有新订单");
                                }else{
                                    mData.get(3).setContext("");
                                }
                                // The tile list is pushed before stateView, and only on this fully
                                // approved path.
                                mView.upView(mData);
                                mView.stateView();
                            }else{
                                //店铺未认证或者被拒信息
                                SellerShopCache shopCache = new SellerShopCache();
                                // The store is not yet approved, so only the review states,
                                // contact fields and basic store details are cached. The tiles are
                                // left unchanged.
                                shopCache.setAuditingStats(b.getData().getAuditingStats());
                                shopCache.setTradeAudit(b.getData().getTradeAudit());
                                shopCache.setMphone(b.getData().getMphone());
                                shopCache.setMntac(b.getData().getMntac());
                                shopCache.setStoreId(b.getData().getStoreVo().getStoreId());
                                shopCache.setStoreUp(b.getData().getStoreVo().getStoreUp());

                                shopCache.setProfilePicture(b.getData().getStoreVo().getProfilePicture());
                                shopCache.setStoreName(b.getData().getStoreVo().getStoreName());
                                shopCache.setCoutryPic(b.getData().getStoreVo().getCoutryPic());
                                shopCache.setCoutry(b.getData().getStoreVo().getCoutry());
                                shopCache.setMfans(b.getData().getStoreVo().getFans());
                                shopCache.updateAll("mid = ? and token = ?",mId+"",token);
                                mView.stateView();
                            }
                        }else{
                            //交易未认证或被拒Layout
                            SellerShopCache shopCache = new SellerShopCache();
                            shopCache.setAuditingStats(b.getData().getAuditingStats());
                            shopCache.setTradeAudit(b.getData().getTradeAudit());
                            // On this path the country comes from the member record through
                            // getMcountry, and no store details are copied.
                            shopCache.setCoutry(b.getData().getMcountry());
                            shopCache.setMphone(b.getData().getMphone());
                            shopCache.setMntac(b.getData().getMntac());
                            shopCache.updateAll("mid = ? and token = ?",mId+"",token);
                            // Every 900 branch ends with stateView after the cache update.
                            mView.stateView();
                        }
                        break;
                    case 950:
                    case 951:
                    case 952:
                        ToastUtil.showToast(b.getMsg());
                        break;
                    default:
                        ToastUtil.showToast(b.getMsg());
                        break;
                }

            }

            @Override
            public void onFail(String msg) {
                // Failures are only logged, and the user sees nothing.
                LogUtils.i(msg);
            }
        });
    }

    @Override
    public void start(int id) {
        // The numbers 1 to 7 follow the tile order in mTitles. The resource ids in the later cases
        // are large Android id values, so they do not clash with these.
        switch (id) {
            case 1:
                //商品管理
                mIntent = new Intent(mActivity, CommodityMangerActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case 2:
                //账户资金
                mIntent = new Intent(mActivity, AccountCapitalActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case 3:
                //交易设置
                mIntent = new Intent(mActivity, TransactionSetActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case 4:
                //订单管理
                mIntent = new Intent(mActivity, OrderManageActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case 5:
                //优惠券管理
                ToastUtil.showToast("敬请期待！");
                break;
            case 6:
                //互动直播
                mIntent = new Intent(mActivity, BroadcastManageActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case 7:
                //聊天管理
                mIntent = new Intent(mActivity, ChatManageActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case R.id.fl_msg:
                //商家消息
                mIntent = new Intent(mActivity, SellerNewsCoreActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case R.id.ll_btn_seller:
                //店铺主页
                mIntent = new Intent(mActivity, ShopHomeActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case R.id.ll_check_msg:
                //审核状态
                List<SellerShopCache> shopCacheList = LitePal.findAll(SellerShopCache.class);
                goState(shopCacheList.get(0).getAuditingStats(),shopCacheList.get(0).getTradeAudit());
                break;
        }
    }

    @Override
    public void initView() {
        for (int i = 0; i < mTitles.length; i++) {
            SellerHomeBean bean = new SellerHomeBean(mPics[i],mTitles[i],mContexts[i]);
            mData.add(bean);
        }
        mView.upView(mData);
    }

    /**
     * auditStindex picks the first-stage screen, and only when it is 2 does trsindex choose among
     * the trade-stage screens. For example, 2 and 1 open ResultStateActivity with type "2", while
     * 1 alone opens it with type "1". Values not listed open nothing, and every screen here uses
     * request code 1.
     */
    private void goState(int auditStindex, int trsindex) {
        switch (auditStindex){
            case 0:
                mIntent = new Intent(mActivity, OverseasAuthenticationActivity.class);
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 1:
                mIntent = new Intent(mActivity, ResultStateActivity.class);
                mIntent.putExtra("type","1");
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 2:
                switch (trsindex){
                    case -1:
                        mIntent = new Intent(mActivity, ResultFailActivity.class);
                        mIntent.putExtra("type","2");
                        mActivity.startActivityForResult(mIntent,1);
                        break;
                    case 0:
                        mIntent = new Intent(mActivity, ResultSuccessActivity.class);
                        mActivity.startActivityForResult(mIntent,1);
                        break;
                    case 1:
                        mIntent = new Intent(mActivity, ResultStateActivity.class);
                        mIntent.putExtra("type","2");
                        mActivity.startActivityForResult(mIntent,1);
                        break;
                    // A trade state of 2 matches the approved value that upAccount checks, and
                    // leads to ShopTaskActivity.
                    case 2:
                        mIntent = new Intent(mActivity, ShopTaskActivity.class);
                        mActivity.startActivityForResult(mIntent,1);
                        break;
                }
                break;
            // The -1 case opens ResultFailActivity with type "1", while the trade-stage failure
            // uses type "2".
            case -1:
                mIntent = new Intent(mActivity, ResultFailActivity.class);
                mIntent.putExtra("type","1");
                mActivity.startActivityForResult(mIntent,1);
                break;
        }
    }
}
