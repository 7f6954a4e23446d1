/*
 * Loads the seller's broadcast product list in three ways: a paged list, a top list with a page
 * size, and a search by name. Each request uses the token and store id from the first cached shop
 * row. On code 900 it clears the shared mBeans, refills it with one BroadcastCommodityBean per
 * item and hands it to the view's success. Other codes and failures show a toast. Only the paged
 * list calls setRefresh, on both success and failure.
 */
package com.solveren.haima.Presenter;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.BroadcastCommodityInfo;
import com.solveren.haima.DataInfo.BroadcastCommodityTopInfo;
import com.solveren.haima.Model.BroadcastCommodityModel;
import com.solveren.haima.adapter.Bean.BroadcastCommodityBean;
import com.solveren.haima.contract.BroadcastCommodityContract;
import com.solveren.haima.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BroadcastCommodityPresenter implements BroadcastCommodityContract.Presenter {
    private final BroadcastCommodityContract.View mView;
    private final BroadcastCommodityModel mModel;
    /**
     * Read once at construction; index 0 supplies the token and store id for all three requests.
     */
    private final List<SellerShopCache> mSellerShopCaches;
    /**
     * Shared by all three requests, and each success replaces its contents. The same list object
     * goes to the view every time, so it changes on the next successful response.
     */
    private final List<BroadcastCommodityBean> mBeans;

    public BroadcastCommodityPresenter(BroadcastCommodityContract.View view, BroadcastCommodityModel model) {
        mView = view;
        mModel = model;
        mSellerShopCaches = LitePal.findAll(SellerShopCache.class);
        mBeans = new ArrayList<>();
    }

    @Override
    public void getBroadcastCommodityList(Integer page) {
        mModel.getBroadcastCommodityList(mSellerShopCaches.get(0).getToken(), mSellerShopCaches.get(0).getStoreId(), page, new BroadcastCommodityContract.Model.LogCb() {
            @Override
            public void onSuccess(BroadcastCommodityInfo info) {
                // Called before the code check so the refresh indicator ends whatever the result.
                mView.setRefresh();
                if (info.getCode() == 900) {
                    mBeans.clear();
                    for (int i = 0; i < info.getData().getPeoduct().size(); i++) {
                        // Each item keeps its vpId and porductId; id, name, low price and picture
                        // come from the first entry of getProductVos.
                        BroadcastCommodityBean bean = new BroadcastCommodityBean(info.getData().getPeoduct().get(i).getVpId(),
                                info.getData().getPeoduct().get(i).getPorductId(),
                                info.getData().getPeoduct().get(i).getProductVos().get(0).getProductId(),
                                info.getData().getPeoduct().get(i).getProductVos().get(0).getProductName(),
                                info.getData().getPeoduct().get(i).getProductVos().get(0).getLowPriceDo(),
                                info.getData().getPeoduct().get(i).getProductVos().get(0).getProdListPic());
                        mBeans.add(bean);
                    }
                    mView.success(mBeans);
                } else {
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                // The refresh indicator is also ended on failure, before the message is shown.
                mView.setRefresh();
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void getBroadcastCommodityTop(Integer page, Integer pageSize) {
        // Unlike the paged list, this request passes a page size and never calls setRefresh.
        mModel.getBroadcastCommodityTop(mSellerShopCaches.get(0).getToken(), mSellerShopCaches.get(0).getStoreId(), page, pageSize, new BroadcastCommodityContract.Model.TopLogCb() {
            @Override
            public void onSuccess(BroadcastCommodityTopInfo info) {
                if (info.getCode() == 900) {
                    mBeans.clear();
                    for (int i = 0; i < info.getData().size(); i++) {
                        // Same mapping as the paged list, applied to a flat data list instead of
                        // getPeoduct().
                        BroadcastCommodityBean bean = new BroadcastCommodityBean(info.getData().get(i).getVpId(),
                                info.getData().get(i).getPorductId(),
                                info.getData().get(i).getProductVos().get(0).getProductId(),
                                info.getData().get(i).getProductVos().get(0).getProductName(),
                                info.getData().get(i).getProductVos().get(0).getLowPriceDo(),
                                info.getData().get(i).getProductVos().get(0).getProdListPic());
                        mBeans.add(bean);
                    }
                    mView.success(mBeans);
                } else {
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void searchCommodity(String name, Integer page) {
        // Search reuses TopLogCb and the top-list response type, so its results are mapped the
        // same way.
        mModel.searchCommodity(mSellerShopCaches.get(0).getToken(), mSellerShopCaches.get(0).getStoreId(), name, page, new BroadcastCommodityContract.Model.TopLogCb() {
            @Override
            public void onSuccess(BroadcastCommodityTopInfo info) {
                if (info.getCode() == 900) {
                    mBeans.clear();
                    for (int i = 0; i < info.getData().size(); i++) {
                        BroadcastCommodityBean bean = new BroadcastCommodityBean(info.getData().get(i).getVpId(),
                                info.getData().get(i).getPorductId(),
                                info.getData().get(i).getProductVos().get(0).getProductId(),
                                info.getData().get(i).getProductVos().get(0).getProductName(),
                                info.getData().get(i).getProductVos().get(0).getLowPriceDo(),
                                info.getData().get(i).getProductVos().get(0).getProdListPic());
                        mBeans.add(bean);
                    }
                    mView.success(mBeans);
                } else {
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
