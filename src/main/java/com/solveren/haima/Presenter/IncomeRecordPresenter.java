/*
 * Loads pages of income records for a store and hands each page or error to the view. Every
 * request carries the member id and token from the first cached seller row.
 */
package com.solveren.haima.Presenter;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.IncomeRecordInfo;
import com.solveren.haima.Model.IncomeRecordModel;
import com.solveren.haima.contract.IncomeRecordContract;
import com.solveren.haima.util.ToastUtil;

import java.util.List;

import org.litepal.LitePal;

public class IncomeRecordPresenter implements IncomeRecordContract.Presenter {
    private final IncomeRecordContract.View mView;
    private final IncomeRecordModel mIncomeRecordModel;
    private final List<SellerShopCache> mSellerShopCaches;

    public IncomeRecordPresenter(IncomeRecordContract.View view, IncomeRecordModel model) {
        mView = view;
        mIncomeRecordModel = model;
        // Read once; row 0 must exist before upList runs or get(0) throws.
        mSellerShopCaches = LitePal.findAll(SellerShopCache.class);
    }

    @Override
    public void upList(Integer storeId, int rows, int pageIndex, Integer wayType) {
        // rows, pageIndex and wayType are passed through unchanged.
        mIncomeRecordModel.upList(mSellerShopCaches.get(0).getMid(), storeId, rows, pageIndex, wayType,
                mSellerShopCaches.get(0).getToken(), new IncomeRecordContract.Model.LogCb() {
                    @Override
                    public void onSuccess(IncomeRecordInfo info) {
                        // A non-900 code and a transport failure both reach the view through fail,
                        // each after a toast showing the same message.
                        if (info.getCode() == 900) {
                            mView.success(info);
                        } else {
                            ToastUtil.showToast(info.getMsg());
                            mView.fail(info.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.showToast(msg);
                        mView.fail(msg);
                    }
                });
    }
}
