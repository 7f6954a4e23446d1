/*
 * Drives the add-address form: it builds the form rows for the view, opens a region picker when
 * the text field is tapped, and submits a new address through the model under either the seller
 * session or the buyer session. The constructor queries both session caches from LitePal once, so
 * each submit uses the rows present when the presenter was built. addGoAddress reads the first
 * seller row and addGetAddress the first buyer row, so the matching cache needs at least one row
 * or get(0) throws. Both submit callbacks dismiss the saving dialog and call onCall before acting
 * on the reply.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.Model.AddNewAddressModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.toolActivity.LinkageActivity;
import com.solveren.haima.adapter.Bean.AddToAddressBean;
import com.solveren.haima.contract.AddNewAddressContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class AddNewAddressPresenter implements AddNewAddressContract.Presenter {
    private final AddNewAddressContract.View mView;  //  注入View实现类
    private final AddNewAddressModel mModel; //  注入Model实现类
    private final Activity mActivity;    //  获取上下文环境
    private final List<SellerShopCache> mCaches;
    private final List<BuyerLoginCache> mBuyerCaches;
    private final List<AddToAddressBean> mBeans;
    private final LoadingDialog mDialog;

    public AddNewAddressPresenter(AddNewAddressContract.View view, AddNewAddressModel model, Activity activity) {
        this.mView = view;
        this.mModel = model;
        this.mActivity = activity;
        // Queried once here and never refreshed; later sign-ins or sign-outs are not seen by this
        // presenter.
        mCaches = LitePal.findAll(SellerShopCache.class);
        mBuyerCaches = LitePal.findAll(BuyerLoginCache.class);
        mBeans = new ArrayList<>();
        mDialog = new LoadingDialog(mActivity, R.style.dialog_custom, "保存中...");
    }

    /**
     * These four arrays are parallel: upView reads index i from each, so each needs at least as
     * many entries as mTitle (six). Indexes 3 and 5 are rows with an empty title and hint and a
     * type value of 3.
     */
    private final String[] mTitle = {"收货人", "手机号码", "所在地区", "", "详细地址", ""};
    private final String[] mHint = {"请填写收货人姓名", "请填写收货人手机号", "省市区县、乡镇等", "", "街道、楼牌号等", ""};
    private final String[] mContent = {"", "", "", "", "", ""};
    private final int[] mInts = {1, 5, 2, 3, 4, 3};

    @Override
    public void upView() {
        // mBeans is only ever appended to, so each call adds six more rows to the same list that
        // is handed to the view.
        for (int i = 0; i < mTitle.length; i++) {
            AddToAddressBean bean = new AddToAddressBean(mInts[i], mTitle[i], mHint[i], mContent[i]);
            mBeans.add(bean);
        }
        mView.upView(mBeans);
    }

    @Override
    public void initClick(int id) {
        switch (id) {
            case R.id.tv_text: {
                Intent intent = new Intent(mActivity, LinkageActivity.class);
                // Request code 1 marks the picker's result when it comes back to the activity.
                mActivity.startActivityForResult(intent, 1);
            }
            break;
        }
    }

    @Override
    public void addGoAddress(String addressType, String addressName, String mNumber, String idNumber, String addressP, String addressC, String addressA, String details, String specifics, boolean apply) {
        mDialog.show();
        // The seller token and store id come from the first cached seller row.
        mModel.addGoAddress(mCaches.get(0).getToken(), mCaches.get(0).getStoreId(), addressType, addressName, mNumber, idNumber, addressP, addressC, addressA, details, specifics, apply, new AddNewAddressContract.Model.LogCb() {
            @Override
            public void onSuccess(ResultInfo resultInfo) {
                UIUtils.getGSonString(resultInfo);
                mDialog.dismiss();
                // onCall runs before the code check, so the view is told on both success and error
                // replies.
                mView.onCall();
                // 900 is the success code: the form closes. Any other code leaves the form open
                // and shows the server's message.
                if (resultInfo.getCode() == 900) {
                    mActivity.finish();
                } else {
                    ToastUtil.showToast(resultInfo.getMsg());
                }
            }

            @Override
            public void onFail(String string) {
                mDialog.dismiss();
                mView.onCall();
                ToastUtil.showToast(string);
            }
        });
    }

    @Override
    public void addGetAddress(String addressType, String addressName, String mNumber, String idNumber, String addressP, String addressC, String addressA, String details, String specifics, boolean apply) {
        mDialog.show();
        // The buyer path sends the buyer token and UID instead of the seller token and store id;
        // the reply handling below matches the seller path.
        mModel.addGetAddress(mBuyerCaches.get(0).getToken(), mBuyerCaches.get(0).getUID(), addressType, addressName, mNumber, idNumber, addressP, addressC, addressA, details, specifics, apply, new AddNewAddressContract.Model.LogCb() {
            @Override
            public void onSuccess(ResultInfo resultInfo) {
                UIUtils.getGSonString(resultInfo);
                mDialog.dismiss();
                mView.onCall();
                if (resultInfo.getCode() == 900) {
                    mActivity.finish();
                } else {
                    ToastUtil.showToast(resultInfo.getMsg());
                }
            }

            @Override
            public void onFail(String string) {
                mDialog.dismiss();
                mView.onCall();
                ToastUtil.showToast(string);
            }
        });
    }
}
