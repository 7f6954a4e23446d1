/*
 * Drives the seller's account-capital screen: it builds the three menu rows, fetches the balance
 * for the first cached seller shop, and routes clicks to the bank-card, income, withdrawal,
 * payment and cash screens. The constructor loads the SellerShopCache rows once, and getData reads
 * mid and token from the first of them, so at least one row must exist by then. A successful fetch
 * stores the balance in cash. initClick later passes cash as the "cash" extra to
 * CapitalCashActivity, so that screen receives "0" until getData has succeeded.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.AccountCapitalInfo;
import com.solveren.haima.Model.AccountCapitalModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.seller.sellerManager.accountCapital.BankCardManageActivity;
import com.solveren.haima.activity.seller.sellerManager.accountCapital.CapitalCashActivity;
import com.solveren.haima.activity.seller.sellerManager.accountCapital.CashRecordActivity;
import com.solveren.haima.activity.seller.sellerManager.accountCapital.IncomeRecordActivity;
import com.solveren.haima.activity.seller.sellerManager.shopOnline.paymentMoney.PaymentManageActivity;
import com.solveren.haima.adapter.Bean.AccountCapitalBean;
import com.solveren.haima.contract.AccountCapitalContract;
import com.solveren.haima.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class AccountCapitalPresenter implements AccountCapitalContract.Presenter {
    private final AccountCapitalContract.View mView;
    private final AccountCapitalModel mModel;
    private final Activity mActivity;
    /**
     * Menu titles, paired by index with mInts: bank-card management, income and expense details,
     * and withdrawal records. initView builds one bean per title, so mInts needs at least as many
     * entries.
     */
    private final String[] mStrings = {"管理银行卡", "收支明细", "提现记录"};
    private final int[] mInts = {1, 2, 3};

    private final List<SellerShopCache> mSellerShopCaches;

    /**
     * The cache is read only here and never refreshed, so later calls keep using whichever shop
     * row was first at construction.
     */
    public AccountCapitalPresenter(AccountCapitalContract.View view, AccountCapitalModel model, Activity activity) {
        mView = view;
        mModel = model;
        mActivity = activity;
        //缓存获取
        mSellerShopCaches = LitePal.findAll(SellerShopCache.class);
    }

    @Override
    public void initView() {
        // A fresh list is built on each call, so calling initView again hands the view new beans
        // rather than appending to old ones.
        List<AccountCapitalBean> data = new ArrayList<>();
        for (int i = 0; i < mStrings.length; i++)
            data.add(new AccountCapitalBean(mInts[i], mStrings[i]));
        mView.initView(data);
    }


    /**
     * Last balance string from a successful getData, starting at "0". It is written only when the
     * response code is 900 and is read only by the cash branches of initClick.
     */
    private String cash = "0";

    public void getData() {
        // get(0) throws IndexOutOfBoundsException if no SellerShopCache row existed when the
        // presenter was built.
        mModel.getData(mSellerShopCaches.get(0).getMid(), mSellerShopCaches.get(0).getToken(), new AccountCapitalContract.Model.LogCb() {
            @Override
            public void onSuccess(AccountCapitalInfo accountCapitalInfo) {
                // Only code 900 counts as success. Any other code shows the server message, stops
                // the spinner and leaves cash and the view as they were.
                if (accountCapitalInfo.getCode() == 900) {
                    // The balance is stored before the view is notified, so any click that follows
                    // a successful load forwards the new value.
                    cash = accountCapitalInfo.getData().getBalanceMoney();
                    mView.success(accountCapitalInfo);
                } else {
                    ToastUtil.showToast(accountCapitalInfo.getMsg());
                    mView.onCompleted();
                }

            }

            @Override
            public void onFail(String string1) {
                // A transport failure is handled like a non-900 code: toast the text and stop the
                // loading state.
                ToastUtil.showToast(string1);
                mView.onCompleted();
            }
        });
    }

    public void initClick(int ID) {
        Intent mIntent;
        // The R.id cases are view ids from clicks, and the cases 0 to 2 are row positions: 0 opens
        // bank cards, 1 income records and 2 withdrawal records. Android resource ids are large
        // nonzero values, so they do not clash with these positions.
        switch (ID) {
            // Both the balance text and the withdraw button open the cash screen with the current
            // cash string.
            case R.id.tv_cash:
            case R.id.tv_extract:
                mIntent = new Intent(mActivity, CapitalCashActivity.class);
                mIntent.putExtra("cash", cash);
                mActivity.startActivity(mIntent);
                break;
            case R.id.ll_payment:
                mIntent = new Intent(mActivity, PaymentManageActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case R.id.tv_back:
                mActivity.finish();
                break;
            case 0:
                mIntent = new Intent(mActivity, BankCardManageActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case 1:
                mIntent = new Intent(mActivity, IncomeRecordActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case 2:
                mIntent = new Intent(mActivity, CashRecordActivity.class);
                mActivity.startActivity(mIntent);
                break;
        }
    }
}
