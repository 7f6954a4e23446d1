/*
 * Lets a seller pick one of their own products and hands it back to the screen that opened this
 * one. List loads and keyword searches both go through SellerCommodityModel with the token and
 * store id of the first SellerShopCache row, which is read once in the constructor. Either reply
 * refreshes the view or reports a failure. A pick made here or on SellerSearchCommodityActivity
 * ends the same way: product id, picture, price and name go into mIntent as RESULT_OK and the
 * activity finishes.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.SellerCommodityListInfo;
import com.solveren.haima.Model.SellerCommodityModel;
import com.solveren.haima.activity.seller.sellerManager.newsManage.message.SellerSearchCommodityActivity;
import com.solveren.haima.contract.SellerCommodityContract;
import com.solveren.haima.util.ToastUtil;

import java.util.List;

import org.litepal.LitePal;

public class SellerCommodityPresenter implements SellerCommodityContract.Presenter {
    private final SellerCommodityContract.View mView;
    private final SellerCommodityModel mModel;
    /**
     * Loaded once at construction, and every request uses element 0. At least one cached seller
     * row must exist, or get(0) throws.
     */
    private final List<SellerShopCache> mSellerShopCaches;
    private Intent mIntent;
    private final Activity mActivity;
    public SellerCommodityPresenter(SellerCommodityContract.View view, SellerCommodityModel model,Activity activity) {
        this.mView = view;
        this.mModel = model;
        this.mActivity = activity;
        mIntent = new Intent();
        mSellerShopCaches = LitePal.findAll(SellerShopCache.class);
    }

    @Override
    public void getSellerCommodityListInfo(int stats, int pages) {
        // The arguments -1, true and "sales" are fixed here; only stats and pages come from the
        // caller.
        mModel.getSellerCommodityListInfo(mSellerShopCaches.get(0).getToken(), -1, stats, pages, true,
                mSellerShopCaches.get(0).getStoreId(), "sales", new SellerCommodityContract.Model.LogCb() {
            @Override
            public void onSuccess(SellerCommodityListInfo sellerCommodityListInfo) {
                // Any code other than 900 counts as failure: onRackFail is called and the server
                // message is shown as a toast.
                if (sellerCommodityListInfo.getCode()==900){
                    mView.UpView(sellerCommodityListInfo);
                }else{
                    mView.onRackFail();
                    ToastUtil.showToast(sellerCommodityListInfo.getMsg());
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
    public void getSearchCommodityInfo(String string) {
        mModel.getSearchCommodityInfo(mSellerShopCaches.get(0).getToken(), string, mSellerShopCaches.get(0).getStoreId(), new SellerCommodityContract.Model.LogCb() {
            @Override
            public void onSuccess(SellerCommodityListInfo sellerCommodityListInfo) {
                if (sellerCommodityListInfo.getCode()==900){
                    mView.UpView(sellerCommodityListInfo);
                }else{
                    mView.onRackFail();
                    ToastUtil.showToast(sellerCommodityListInfo.getMsg());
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
    public void onItemChildClick(List<SellerCommodityListInfo.DataBean> mData, int position) {
        // The product id is turned into a String with "" + so the receiver can read every extra
        // with getStringExtra, as onActivityResult below does.
        mIntent.putExtra("productId",""+mData.get(position).getProductId());
        mIntent.putExtra("prodListPic",mData.get(position).getProdListPic());
        mIntent.putExtra("lowPriceDo",mData.get(position).getLowPriceDo());
        mIntent.putExtra("productName",mData.get(position).getProductName());
        mActivity.setResult(Activity.RESULT_OK,mIntent);
        mActivity.finish();
    }

    @Override
    public void onClick() {
        // mIntent is replaced here, and this same object is later filled with the search result in
        // onActivityResult.
        mIntent = new Intent(mActivity, SellerSearchCommodityActivity.class);
        mActivity.startActivityForResult(mIntent, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs request code 1, RESULT_OK and a non-null intent. A cancelled search leaves this
        // screen open.
        if (requestCode==1&&resultCode==Activity.RESULT_OK&&data!=null){
            String productId = data.getStringExtra("productId");
            String prodListPic = data.getStringExtra("prodListPic");
            String lowPriceDo = data.getStringExtra("lowPriceDo");
            String productName = data.getStringExtra("productName");
            // The four extras are relayed unchanged, so this screen's caller gets the same keys
            // whether the product was picked here or on the search screen.
            mIntent.putExtra("productId",productId);
            mIntent.putExtra("prodListPic",prodListPic);
            mIntent.putExtra("lowPriceDo",lowPriceDo);
            mIntent.putExtra("productName",productName);
            mActivity.setResult(Activity.RESULT_OK,mIntent);
            mActivity.finish();
        }
    }

}
