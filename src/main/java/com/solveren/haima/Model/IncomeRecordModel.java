/*
 * Fetches one page of income records for a user and hands the IncomeRecordInfo to the callback. An
 * error or a null body sends the server_busy text to onFail instead.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.IncomeRecordInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.IncomeRecordContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class IncomeRecordModel implements IncomeRecordContract.Model {

    /**
     * Arguments are reordered for HttpEngine: apiVersion first, then userId, pageTurningStart,
     * pageSize, flag and pk. flag and pk are boxed Integers passed on unchanged, so a null from
     * the caller reaches HttpEngine as null.
     */
    @Override
    public void upList(long userId, Integer flag, int pageTurningStart, int pageSize, Integer pk, String apiVersion, LogCb callback) {

        HttpEngine.getIncomeRecord(apiVersion, userId, pageTurningStart, pageSize, flag, pk, new Observer<IncomeRecordInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                LogUtils.i("e:"+e.getMessage());
                if(callback!=null){
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(IncomeRecordInfo incomeRecordInfo) {

                UIUtils.getGSonString(incomeRecordInfo);
                if(incomeRecordInfo!=null){
                    callback.onSuccess(incomeRecordInfo);
                }else{
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
