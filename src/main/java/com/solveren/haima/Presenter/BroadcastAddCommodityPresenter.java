/*
 * Edits the set of products attached to a broadcast. The seller's store id and token come from the
 * first cached shop row at construction. mBeans1 holds the attached products (type 1) and mBeans2
 * holds the store's products or search results (type 3). upList rebuilds mBeans, the list the view
 * shows, as mBeans1, then one header row (type 2), then mBeans2. Ids deleted from mBeans1 are
 * collected in oldVpId. addBroadcastCommodity sends those ids and the current ids as JSON arrays
 * and, on success, finishes the activity with result 202.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.AddCommodityInfo;
import com.solveren.haima.DataInfo.BroadcastCommodityInfo;
import com.solveren.haima.DataInfo.ShopCommodityInfo;
import com.solveren.haima.Model.BroadcastAddCommodityModel;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.AddCommodityBean;
import com.solveren.haima.contract.BroadcastAddCommodityContract;
import com.solveren.haima.contract.BroadcastCommodityContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BroadcastAddCommodityPresenter implements BroadcastAddCommodityContract.Presenter {
    private final BroadcastAddCommodityContract.View mView;
    private final BroadcastAddCommodityModel mModel;
    private final Activity mActivity;
    private final long storeId;
    private final String token;
    /**
     * Combined list handed to the view; only upList clears and refills it.
     */
    private final ArrayList<AddCommodityBean> mBeans;
    /**
     * Products currently attached to the broadcast; view rows 0 to size-1 map straight onto this
     * list.
     */
    private final ArrayList<AddCommodityBean> mBeans1;
    /**
     * Store products or search results; each fetch replaces its contents wholesale.
     */
    private final ArrayList<AddCommodityBean> mBeans2;
    /**
     * Ids removed during this screen's session; sent as the first JSON list on save, after
     * re-added ids are pruned.
     */
    private final List<Integer> oldVpId;
    /**
     * Rebuilt from mBeans1 on every save.
     */
    private final List<Integer> proId;
    private final Gson mGson;
    private final LoadingDialog mDialog;

    public BroadcastAddCommodityPresenter(BroadcastAddCommodityContract.View view, BroadcastAddCommodityModel model, Activity activity) {
        mView = view;
        mModel = model;
        mActivity = activity;
        List<SellerShopCache> all = LitePal.findAll(SellerShopCache.class);
        storeId = all.get(0).getStoreId();
        token = all.get(0).getToken();

        mBeans = new ArrayList<>();
        mBeans1 = new ArrayList<>();
        mBeans2 = new ArrayList<>();

        oldVpId = new ArrayList<>();
        proId = new ArrayList<>();
        mGson = new Gson();
        // One loading dialog is reused for every submit and dismissed in both callbacks.
        mDialog = new LoadingDialog(activity, R.style.dialog_custom, "正在提交中...");
    }

    @Override
    public void setBroadcastCommodity(int page) {
        mModel.getBroadcastCommodityList(token, storeId, page, new BroadcastCommodityContract.Model.LogCb() {
            @Override
            public void onSuccess(BroadcastCommodityInfo info) {
                if (info.getCode() == 900) {
                    // Each product becomes a type-1 row built from the first entry of
                    // getProductVos; mBeans1 is not cleared first, so successive pages pile up.
                    for (int i = 0; i < info.getData().getPeoduct().size(); i++) {
                        AddCommodityBean bean = new AddCommodityBean(1, info.getData().getPeoduct().get(i).getPorductId(),
                                info.getData().getPeoduct().get(i).getProductVos().get(0).getProdListPic(),
                                info.getData().getPeoduct().get(i).getProductVos().get(0).getProductName(),
                                info.getData().getPeoduct().get(i).getProductVos().get(0).getLowPriceDo());

                        mBeans1.add(bean);
                    }

                    upList(true);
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
    public void getBroadcastCommodity() {
        mModel.getBroadcastCommodity(token, storeId, new BroadcastAddCommodityContract.Model.LogCb() {
            @Override
            public void onSuccess(ShopCommodityInfo info) {
                if (info.getCode() == 900) {
                    // Cleared first so a repeated fetch does not duplicate the store list.
                    mBeans2.clear();
                    for (int i = 0; i < info.getData().size(); i++) {
                        //获取到店铺的所有商品
                        AddCommodityBean bean = new AddCommodityBean(3, info.getData().get(i).getProductId(),
                                info.getData().get(i).getProdListPic(),
                                info.getData().get(i).getProductName(),
                                info.getData().get(i).getLowPriceDo());
                        mBeans2.add(bean);
                    }
                    upList(true);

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
    public void goTopBroadcastCommodity(int position) {
        // the list shows mBeans1, then one header row, then mBeans2
        if (position > (mBeans1.size())) {
            // Example: with 3 attached products, position 5 gives 5 - 3 - 1 = 1, the second entry
            // of mBeans2. Positions up to mBeans1.size() (attached rows or the header) add nothing
            // and only refresh the list.
            int mPostion = (position - (mBeans1.size())) - 1;
            // Duplicate check by product id; a match shows a toast and returns without refreshing
            // the list.
            for (int i = 0; i < mBeans1.size(); i++) {
                if (mBeans2.get(mPostion).getPorductId() == mBeans1.get(i).getPorductId()) {
                    ToastUtil.showToast("商品已添加");
                    return;
                }
            }
            //添加商品
            AddCommodityBean bean = new AddCommodityBean(1, mBeans2.get(mPostion).getPorductId(),
                    mBeans2.get(mPostion).getProdListPic(),
                    mBeans2.get(mPostion).getProductName(),
                    mBeans2.get(mPostion).getLowPriceDo());
            mBeans1.add(bean);
        }
        // Always rebuilds with the store-products header, even when mBeans2 holds search results.
        upList(true);
    }

    @Override
    public void addBroadcastCommodity(int scrollTtemCommodityPosition) {
        // Cleared so each save sends only the current selection.
        proId.clear();
        //先判断是否是在原来的基础上修改的
        for (int i = 0; i < mBeans1.size(); i++) {
            proId.add(mBeans1.get(i).getPorductId());
            // A loop removes every copy of the id, so a product deleted and then added again is
            // not sent as removed; the Integer cast picks remove(Object) rather than remove(int
            // index).
            while (oldVpId.contains(mBeans1.get(i).getPorductId())) {
                oldVpId.remove((Integer) mBeans1.get(i).getPorductId());
            }
        }
        mDialog.show();
        // Both id lists go out as JSON arrays through Gson; the position argument is passed on
        // unchanged.
        mModel.addBroadcastCommodity(token, storeId, scrollTtemCommodityPosition, mGson.toJson(oldVpId), mGson.toJson(proId), new BroadcastAddCommodityContract.Model.AddLogCb() {
            @Override
            public void onSuccess(AddCommodityInfo info) {
                mDialog.dismiss();
                if (info.getCode() == 900) {
                    // Result code 202 tells the calling screen the save succeeded.
                    mActivity.setResult(202);
                    mActivity.finish();
                } else {
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                mDialog.dismiss();
                ToastUtil.showToast(msg);
            }
        });

    }

    @Override
    public void deleteBroadcastCommodity(int scrollTtemCommodityPosition) {
        // The id is recorded before removal; the position indexes mBeans1 directly, so it must
        // fall within the attached part of the list.
        oldVpId.add(mBeans1.get(scrollTtemCommodityPosition).getPorductId());
        mBeans1.remove(scrollTtemCommodityPosition);
        upList(true);
    }

    @Override
    public void searchCommodity(String name) {
        mModel.searchCommodity(token, storeId, name, new BroadcastAddCommodityContract.Model.LogCb() {
            @Override
            public void onSuccess(ShopCommodityInfo info) {
                if (info.getCode() == 900) {
                    mBeans2.clear();
                    for (int i = 0; i < info.getData().size(); i++) {
                        AddCommodityBean bean = new AddCommodityBean(3, info.getData().get(i).getProductId(),
                                info.getData().get(i).getProdListPic(),
                                info.getData().get(i).getProductName(),
                                info.getData().get(i).getLowPriceDo());
                        mBeans2.add(bean);
                    }

                    // false picks the search-results header text.
                    upList(false);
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

    /**
     * condition picks the header label: true for the store-products header, false for the
     * search-results header. The header row has type 2 and id 1.
     */
    private void upList(boolean condition) {
        mBeans.clear();

        mBeans.addAll(mBeans1);
        if (condition) {
            mBeans.add(new AddCommodityBean(2, 1, "", "店铺全部商品", ""));
        } else {
            mBeans.add(new AddCommodityBean(2, 1, "", "搜索结果", ""));
        }
        mBeans.addAll(mBeans2);

        mView.upList(mBeans);
    }


}
