/*
 * Lists a store's coupons for selection and returns the chosen one to the calling screen. The
 * constructor reads the SellerShopCache rows through getUID, and every list request sends the
 * token and store id of the first row. A reply with code 900 goes to the view. Any other code, and
 * any failed call, triggers onRackFail and a toast.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.ShopCouponListInfo;
import com.solveren.haima.Model.SellerCouponModel;
import com.solveren.haima.activity.seller.sellerManager.couponManage.AddCouponActivity;
import com.solveren.haima.contract.SellerCouponContract;
import com.solveren.haima.util.ToastUtil;

import java.util.List;

import org.litepal.LitePal;

public class SellerCouponPresenter implements SellerCouponContract.Presenter {
    private SellerCouponContract.View mView;
    private SellerCouponModel mModel;
    private Intent mIntent;
    /**
     * Filled once by getUID in the constructor. If it is empty, later requests fail on get(0).
     */
    private List<SellerShopCache> mSellerShopCaches;

    public SellerCouponPresenter(SellerCouponContract.View view, SellerCouponModel model) {
        this.mView = view;
        this.mModel = model;
        mIntent = new Intent();
        getUID();
    }

    @Override
    public void getShopCouponListInfo(int stats, int pages, int type) {

        mModel.getShopCouponListInfo(mSellerShopCaches.get(0).getToken(), stats, pages, type, mSellerShopCaches.get(0).getStoreId(), new SellerCouponContract.Model.LogCb() {
            @Override
            public void onSuccess(ShopCouponListInfo shopCouponListInfo) {
                if (shopCouponListInfo.getCode()==900){
                    mView.UpView(shopCouponListInfo);
                }else{
                    mView.onRackFail();
                    ToastUtil.showToast(shopCouponListInfo.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                mView.onRackFail();
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void onItemChildClick(List<ShopCouponListInfo.DataBean> b, int position, Activity activity) {
        Gson gson = new Gson();
        // The whole coupon bean is sent as a JSON string under "coupon", so the receiver must
        // parse it back into a matching type.
        mIntent.putExtra("coupon",gson.toJson(b.get(position)));
        activity.setResult(Activity.RESULT_OK,mIntent);
        activity.finish();
    }

    @Override
    public void onClick(Activity activity) {
        mIntent = new Intent(activity, AddCouponActivity.class);
        // AddCouponActivity is opened with startActivity, so nothing comes back to this presenter
        // when a coupon is added.
        activity.startActivity(mIntent);
    }

    private void getUID(){
        mSellerShopCaches = LitePal.findAll(SellerShopCache.class);
    }

}
