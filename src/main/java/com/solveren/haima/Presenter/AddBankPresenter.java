/*
 * Drives the bank-card binding form. send requests an SMS code for the phone in the first cached
 * buyer row. bindBankCard submits the form while a loading dialog is shown. onClick opens the bank
 * picker or leaves. A successful bind returns the bank name and card number with result 2 and
 * closes the screen. The cache is read once in the constructor, so send needs at least one row.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.PhoneLoginInfo;
import com.solveren.haima.Model.AddBankModel;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.R;
import com.solveren.haima.activity.toolActivity.BaseListActivity;
import com.solveren.haima.contract.AddBankContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.List;

import org.litepal.LitePal;

public class AddBankPresenter implements AddBankContract.Presenter {
    private final AddBankContract.View mView;
    private final AddBankModel mModel;
    private final Activity mActivity;
    private final String IMEI;
    private final String AndroidId;
    /**
     * Read once at construction and never refreshed. send uses only the first row.
     */
    private final List<BuyerLoginCache> caches;
    private final LoadingDialog mDialog;
    private Intent mIntent;

    public AddBankPresenter(AddBankContract.View addBankActivity, AddBankModel addBankModel, Activity activity) {
        mView = addBankActivity;
        mModel = addBankModel;
        mActivity = activity;
        IMEI = GetInterfaceData.getIMEI(mActivity);
        AndroidId = GetInterfaceData.getAndroidId(mActivity);
        mIntent = new Intent();
        caches = LitePal.findAll(BuyerLoginCache.class);
        // Created once and reused for every bindBankCard call.
        mDialog = new LoadingDialog(mActivity, R.style.dialog_custom, "正在添加中...");
    }

    @Override
    public void send() {
        // The phone, dCode and cCode come from the first cached row, plus the device ids. Success
        // here is RETCODE 200, while bindBankCard treats code 900 as success.
        mModel.send(caches.get(0).getPhone(), caches.get(0).getdCode(), caches.get(0).getcCode(), IMEI, AndroidId, new AddBankContract.Model.LogSend() {
            @Override
            public void onSuccess(PhoneLoginInfo phoneLoginInfo) {
                if (phoneLoginInfo.getRETCODE() == 200) {
                    //发送成功
                    mView.SendSuccess();
                } else {
                    ToastUtil.showToast(phoneLoginInfo.getMSG());
                }
            }

            @Override
            public void onFail(String string) {
                ToastUtil.showToast(string);
            }
        });
    }

    @Override
    public void bindBankCard(String realName, long accountName, String openProvinceId, String bankName,
                             String cardNum, String mobile, String openSubbankName,
                             String openSubbankId, String code, String messageCode) {
        // The dialog is shown before the request, and both callbacks dismiss it first, so it
        // closes on any outcome that reaches a callback.
        mDialog.show();
        mModel.bindBankCard(realName, accountName, openProvinceId, bankName, cardNum, mobile,
                openSubbankName, openSubbankId, code, messageCode, new AddBankContract.Model.LogResult() {

                    @Override
                    public void onSuccess(GetCodeInfo getCodeInfo) {
                        mDialog.dismiss();
                        if (getCodeInfo.getCode() == 900) {
                            ToastUtil.showToast("添加成功！");
                            // The extras go onto the shared mIntent field, which onClick replaces
                            // when the bank picker is opened.
                            mIntent.putExtra("bankName", bankName);
                            mIntent.putExtra("cardNum", cardNum);
                            mActivity.setResult(2, mIntent);
                            mActivity.finish();
                        } else {
                            ToastUtil.showToast(getCodeInfo.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String string) {
                        mDialog.dismiss();
                        ToastUtil.showToast(string);
                    }
                });
    }

    @Override
    public void onClick(int id, int po) {
        switch (id) {
            case R.id.tv_bank_name:
                // Opens the bank list with state 4 and the caller's position po, using request
                // code 1.
                mIntent = new Intent(mActivity, BaseListActivity.class);
                mIntent.putExtra("state", 4);
                mIntent.putExtra("po", po);
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case R.id.iv_back:
                // Back also returns result code 2, the same as success, so the code alone does not
                // show that a card was added. Only the success path attaches bankName and cardNum.
                mActivity.setResult(2);
                mActivity.finish();
                break;
        }
    }
}
