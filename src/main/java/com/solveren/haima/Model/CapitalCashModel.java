/*
 * Sends two capital-related requests through HttpEngine and turns their rx results into callback
 * events. setCashConfirm sends an id, a time and a code and returns a CashConfirmInfo through
 * LogCb. setCash sends bank-account details (account id, encoded account, name, bank, branch and
 * phone) and returns a ResultInfo through LogCash. Both log the exception message on error and
 * report the localized server_busy text for an error or a null body. The time is supplied by the
 * caller and forwarded unchanged; no signature is built here.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.CashConfirmInfo;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.CapitalCashContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class CapitalCashModel implements CapitalCashContract.Model {

    /**
     * id, time and code are passed through untouched, so any formatting or validation of the code
     * must happen before this call.
     */
    @Override
    public void setCashConfirm(String id, long time, String code, LogCb callback) {

        HttpEngine.setCashConfirm(id, time, code, new Observer<CashConfirmInfo>() {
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
            public void onNext(CashConfirmInfo cashConfirmInfo) {

                UIUtils.getGSonString(cashConfirmInfo);
                if(cashConfirmInfo!=null){
                    callback.onSuccess(cashConfirmInfo);
                }else{
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * The many String arguments are forwarded in the order HttpEngine.setCash declares; because
     * they share one type, swapping two of them still compiles and sends the wrong field.
     */
    @Override
    public void setCash(String id, String accountId, String accountEncode, String uName, String bankName, String branchBank, long time, String phone, LogCash callback) {

        HttpEngine.setCash(id, accountId, accountEncode, uName, bankName, branchBank, time, phone, new Observer<ResultInfo>() {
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

            // The whole ResultInfo is handed on without inspection; any server-side status inside
            // it is for the callback to read.
            @Override
            public void onNext(ResultInfo resultInfo) {

                UIUtils.getGSonString(resultInfo);
                if(resultInfo!=null){
                    callback.onSuccess(resultInfo);
                }else{
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

}
