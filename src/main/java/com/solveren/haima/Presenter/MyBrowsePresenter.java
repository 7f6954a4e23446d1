/*
 * Loads the buyer's browsing history page by page and, when a row is picked, hands that product
 * back to the calling screen. Any failure, whether a non-900 code or a transport error, shows the
 * message as a toast and tells the view through onRackFail.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.MyBrowseInfo;
import com.solveren.haima.Model.MyBrowseModel;
import com.solveren.haima.contract.MyBrowseContract;
import com.solveren.haima.util.ToastUtil;

import java.util.List;

import org.litepal.LitePal;

public class MyBrowsePresenter implements MyBrowseContract.Presenter {

    private final MyBrowseContract.View mView;
    private final MyBrowseModel mModel;

    public MyBrowsePresenter(MyBrowseContract.View mView, MyBrowseModel mModel) {
        this.mView = mView;
        this.mModel = mModel;
    }

    @Override
    public void getMyBrowseInfo(int mPage, int mPageSize) {
        // The login cache is read on every call rather than once. It needs at least one row, since
        // get(0) on an empty list throws IndexOutOfBoundsException.
        List<BuyerLoginCache> findAll = LitePal.findAll(BuyerLoginCache.class);
        mModel.getMyBrowseInfo(findAll.get(0).getToken(), mPage,mPageSize,Integer.parseInt(findAll.get(0).getUID()), new MyBrowseContract.Model.LogCb() {
            @Override
            public void onSuccess(MyBrowseInfo myBrowseInfo) {
                if (myBrowseInfo.getCode() == 900) {
                    mView.UpView(myBrowseInfo);
                } else {
                    ToastUtil.showToast(myBrowseInfo.getMsg());
                    mView.onRackFail();
                }
            }

            @Override
            public void onFail(String e) {
                ToastUtil.showToast(e);
                mView.onRackFail();
            }
        });

    }

    @Override
    public void onItemClick(int pos, Activity activity, List<MyBrowseInfo.DataBean> mCircleList) {
        // Returns the chosen item to the screen that started this one. Result code -1 is
        // Activity.RESULT_OK, and the "browse" type extra lets the receiver tell this result apart
        // from the order picker's "order". pos must be a valid index into mCircleList.
        Intent intent=new Intent();
        intent.putExtra("type","browse");
        intent.putExtra("productId",""+mCircleList.get(pos).getProductId());
        intent.putExtra("prodListPic",mCircleList.get(pos).getProdListPic());
        intent.putExtra("lowPriceDo",mCircleList.get(pos).getLowPriceDo());
        intent.putExtra("productName",mCircleList.get(pos).getProductName());
        activity.setResult(-1,intent);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
