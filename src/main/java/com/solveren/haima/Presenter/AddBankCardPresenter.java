/*
 * Submits the add-bank-card step through the model. On server code 900 it returns result 1 with
 * extra type "111" to the caller and closes; any other code, or a failure, only shows a toast.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.DataInfo.AccountCapitalInfo;
import com.solveren.haima.Model.AddBankCardModel;
import com.solveren.haima.contract.AddBankCardContract;
import com.solveren.haima.util.ToastUtil;

public class AddBankCardPresenter implements AddBankCardContract.Presenter {
    private AddBankCardContract.View mView;
    private AddBankCardModel mModel;
    private Activity mActivity;
    /**
     * This one Intent is the result data. The only extra it ever gets is "type".
     */
    private Intent mIntent;

    public AddBankCardPresenter(AddBankCardContract.View view, AddBankCardModel model, Activity activity) {
        mView = view;
        mModel = model;
        mActivity = activity;
        mIntent = new Intent();
    }


    @Override
    public void next(String mid, String logCode) {
        mModel.next(mid, logCode, new AddBankCardContract.Model.LogCb() {
            @Override
            public void onSuccess(AccountCapitalInfo info) {
                if (info.getCode() == 900) {
                    mIntent.putExtra("type", "111");
                    mActivity.setResult(1, mIntent);
                    mActivity.finish();
                } else {
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String string1) {
                ToastUtil.showToast(string1);
            }
        });
    }
}
