/*
 * Drives a live-broadcast player screen. It loads the cached buyer login rows once, and the first
 * row supplies the token and UID for its requests. getBroadDetail asks for the shop detail and the
 * audience product list at once. A non-empty product list is turned into JSON and used to build a
 * CommodityDialog, whose tapped buy URL goes back to the view. onClick routes view ids to closing
 * the screen, following the store, opening that dialog (building one if none exists yet) or
 * starting ShareActivity. A result code of 900 counts as success, and most other outcomes show a
 * toast.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.BroadShopInfo;
import com.solveren.haima.DataInfo.BroadcastCommodityInfo;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.H5Bean.broad.BroadPlayerBean;
import com.solveren.haima.Model.BroadPlayerModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.toolActivity.ShareActivity;
import com.solveren.haima.contract.BroadPlayerContract;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.CommodityDialog;

import java.util.List;

import org.litepal.LitePal;

public class BroadPlayerPresenter implements BroadPlayerContract.Presenter {
    private final BroadPlayerContract.View mView;
    private final BroadPlayerModel mModel;
    private final Activity mActivity;
    /**
     * Read once in the constructor; index 0 supplies the token and UID for every request this
     * presenter makes.
     */
    private final List<BuyerLoginCache> mCaches;
    private Intent mIntent;
    /**
     * JSON of the last product response that had code 900 and at least one product; null until
     * such a response arrives.
     */
    private String commodity;
    /**
     * Built either when products arrive or on the first commodity tap, then reused for later taps.
     */
    private CommodityDialog commodityDialog;
    private final BroadPlayerBean mBean;

    public BroadPlayerPresenter(BroadPlayerContract.View view, BroadPlayerModel model, Activity activity, BroadPlayerBean bean) {
        mView = view;
        mModel = model;
        mActivity = activity;
        mBean = bean;
        mIntent = new Intent();
        // findAll returns the rows stored at construction time, so a later login change is not
        // seen by this presenter.
        mCaches = LitePal.findAll(BuyerLoginCache.class);
    }

    @Override
    public void setFollow(String storeName, String admPicture, String UID, String storeId, String serverId) {
        mModel.setFollow(storeName, admPicture, UID, storeId, serverId, new BroadPlayerContract.Model.LogFollowCb() {
            @Override
            public void onSuccess(ResultInfo resultInfo) {
                // Code 900 refreshes the follow state through upFollow; any other code shows the
                // server's message instead.
                if (resultInfo.getCode() == 900) {
                    mView.upFollow();
                } else {
                    ToastUtil.showToast(resultInfo.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void setHeart(int num, String serverId, String UID) {
        // Only onSuccess is handled here, so a non-900 like result gives the user no feedback.
        mModel.setHeart(num, serverId, UID, new BroadPlayerContract.Model.LogHeartCb() {
            @Override
            public void onSuccess(ResultInfo info) {
                if (info.getCode() == 900) {
                    mView.upZan();
                }
            }
        });
    }


    @Override
    public void getBroadDetail() {
        // Without a cached login, neither the shop detail nor the product list is requested.
        if (mCaches.size() == 0) {
            return;
        }
        mModel.getBroadShop(mCaches.get(0).getToken(), mCaches.get(0).getUID(), mBean.getStoreId(), mBean.getSvId(), new BroadPlayerContract.Model.LogCb() {
            @Override
            public void onSuccess(BroadShopInfo info) {
                if (info.getCode() == 900) {
                    mView.upView(info);
                }
            }
        });

        // The UID is stored as a string and parsed to int here; this request starts at once and
        // does not wait for the shop detail callback.
        getAudienceProduct(mCaches.get(0).getToken(), Integer.parseInt(mCaches.get(0).getUID()), mBean.getSvId());

    }

    @Override
    public void getAudienceProduct(String toke, int UID, String serverId) {
        mModel.getAudienceProduct(toke, UID, serverId, new BroadPlayerContract.Model.LogCommodityCb() {
            @Override
            public void onSuccess(BroadcastCommodityInfo info) {
                // When the code is not 900 or the product list is empty, commodity and
                // commodityDialog keep their earlier values.
                if (info.getCode() == 900 && info.getData().getPeoduct().size() > 0) {
                    // The whole response is serialized because CommodityDialog takes its content
                    // as a JSON string.
                    commodity = new Gson().toJson(info);
                    commodityDialog = new CommodityDialog(mActivity, R.style.Theme_dialog, commodity);
                    commodityDialog.setCommodityListener(new CommodityDialog.CommodityListener() {
                        @Override
                        public void commodity(String buyUrl) {
                            mView.commodity(buyUrl);
                        }
                    });
                }
            }
        });


    }

    @Override
    public void onClick(int id) {
        switch (id) {
            case R.id.iv_close:
                mActivity.finish();
                break;
            case R.id.btn_follow:
                setFollow(mBean.getStoreName(), mBean.getProfilePicture(), mCaches.get(0).getUID(), mBean.getStoreId(), mBean.getSvId());
                break;
            case R.id.tv_commodity:
                // If the product fetch has not built a dialog yet, one is made here, with an empty
                // string when no product JSON exists, so the tap still opens something.
                if (commodityDialog == null) {
                    if (StringUtils.isEmpty(commodity)) {
                        commodityDialog = new CommodityDialog(mActivity, R.style.Theme_dialog, "");
                    } else {
                        commodityDialog = new CommodityDialog(mActivity, R.style.Theme_dialog, commodity);
                    }
                    commodityDialog.setCommodityListener(new CommodityDialog.CommodityListener() {
                        @Override
                        public void commodity(String buyUrl) {
                            mView.commodity(buyUrl);
                        }
                    });
                }
                commodityDialog.show();
                break;
            case R.id.iv_share:
                // A fresh intent each time carries a fixed share page, title and text that
                // includes the store name, and the profile picture as the image URL.
                mIntent = new Intent(mActivity, ShareActivity.class);
                mIntent.putExtra("webUrl", "http://api.h5.example/html/zintroduce.html");
                mIntent.putExtra("title", "来海马看直播！精彩不断、大咖云集，快来观看吧！");
                mIntent.putExtra("content", "【 " + mBean.getStoreName() + " 】正在直播中，优惠秒杀不能错过");
                mIntent.putExtra("url", mBean.getProfilePicture());
                mActivity.startActivity(mIntent);
                break;
        }
    }
}
