/*
 * Lists the seller's bound bank cards and unbinds a card. The seller cache rows are loaded once in
 * the constructor, and every request reads mid and token from the first row, so at least one row
 * must exist. deleteBank shows the unbinding dialog, and on code 900 toasts success and calls
 * getList so the view gets the updated list.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.BankCardListInfo;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.Model.BankCardManageModel;
import com.solveren.haima.R;
import com.solveren.haima.contract.BankCardManageContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.List;

import org.litepal.LitePal;

public class BankCardManagePresenter implements BankCardManageContract.Presenter {
    private final BankCardManageContract.View mView;
    private final BankCardManageModel mModel;
    private final List<SellerShopCache> mSellerShopCaches;
    private final LoadingDialog mDialog;

    public BankCardManagePresenter(BankCardManageContract.View view, BankCardManageModel model, Activity activity) {
        this.mView = view;
        this.mModel = model;
        // This list is not refreshed later, so both methods use the session that was cached when
        // the presenter was built.
        mSellerShopCaches = LitePal.findAll(SellerShopCache.class);
        mDialog = new LoadingDialog(activity, R.style.dialog_custom, "解除绑定中...");
    }

    @Override
    public void getList() {
        // getList sends mid before token.
        mModel.getList(mSellerShopCaches.get(0).getMid(), mSellerShopCaches.get(0).getToken(), new BankCardManageContract.Model.LogCb() {
            @Override
            public void onSuccess(BankCardListInfo bankCardListInfo) {
                if (bankCardListInfo.getCode() == 900) mView.success(bankCardListInfo);
                else ToastUtil.showToast(bankCardListInfo.getMsg());
            }

            @Override
            public void onFail(String string) {
                ToastUtil.showToast(string);
            }
        });
    }

    @Override
    public void deleteBank(int id, String bankNo) {
        mDialog.show();
        // deleteBank's argument order is token, card id, mid, then bankNo.
        mModel.deleteBank(mSellerShopCaches.get(0).getToken(), id, mSellerShopCaches.get(0).getMid(), bankNo, new BankCardManageContract.Model.LogDelete() {
            @Override
            public void onSuccess(ResultInfo resultInfo) {
                mDialog.dismiss();
                if (resultInfo.getCode() == 900) {
                    ToastUtil.showToast("解绑成功！");
                    // After a successful unbind the list is fetched again rather than edited
                    // locally; a failed reload only shows a toast.
                    getList();
                } else ToastUtil.showToast(resultInfo.getMsg());
            }

            @Override
            public void onFail(String string) {
                mDialog.dismiss();
                ToastUtil.showToast(string);
            }
        });
    }
}
