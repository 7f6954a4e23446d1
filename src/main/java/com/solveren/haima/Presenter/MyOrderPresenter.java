/*
 * Loads the buyer's orders page by page and, when one is picked, returns its picture, name and
 * paid amount to the calling screen. A 900 code passes the data to UpView. Any other code, or a
 * transport failure, shows the message as a toast and calls onRackFail.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.DataInfo.MyOrderInfo;
import com.solveren.haima.Model.MyOrderModel;
import com.solveren.haima.contract.MyOrderContract;
import com.solveren.haima.util.ToastUtil;

import java.util.List;

public class MyOrderPresenter implements MyOrderContract.Presenter {

    private final MyOrderContract.View mView;
    private final MyOrderModel mModel;

    public MyOrderPresenter(MyOrderContract.View mView, MyOrderModel mModel) {
        this.mView = mView;
        this.mModel = mModel;
    }

    @Override
    public void getMyOrderInfo(int mPage, int mPageSize) {
        // Unlike the browse list, no user id or token is passed here, so any login the request
        // needs is left to MyOrderModel.
        mModel.getMyOrderInfo(mPage,mPageSize, new MyOrderContract.Model.LogCb() {
            @Override
            public void onSuccess(MyOrderInfo myOrderInfo) {
                if (myOrderInfo.getCode() == 900) {
                    mView.UpView(myOrderInfo);
                } else {
                    ToastUtil.showToast(myOrderInfo.getMsg());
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
    public void onItemClick(int pos, Activity activity, List<MyOrderInfo.DataBean> mCircleList) {
        // Result code -1 is Activity.RESULT_OK. The "order" type extra marks which picker produced
        // the result, and the screen closes with a fade.
        Intent intent=new Intent();
        intent.putExtra("type","order");
        intent.putExtra("pic",mCircleList.get(pos).getPic());
        intent.putExtra("productName",mCircleList.get(pos).getProductName());
        intent.putExtra("payMoneies",mCircleList.get(pos).getPayMoneies());
        activity.setResult(-1,intent);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
