/*
 * Loads the list of bank cards bound to a user and deletes one card, each through one HttpEngine
 * call. Its RxJava Observer passes a non-null reply to the caller and turns errors or null replies
 * into the localized server_busy text. Listing reports a BankCardListInfo to a LogCb, and deleting
 * reports a ResultInfo to a LogDelete.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.BankCardListInfo;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.BankCardManageContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class BankCardManageModel implements BankCardManageContract.Model
{
    @Override
    public void getList(long userId, String token, final LogCb callback)
    {
        // HttpEngine takes the token before userId, the reverse of this method's parameter order.
        HttpEngine.getBankCard(token, userId, new Observer<BankCardListInfo>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if (callback != null)
                {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(BankCardListInfo info)
            {
                UIUtils.getGSonString(info);

                if (info != null)
                {
                    callback.onSuccess(info);
                } else
                {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * The card is identified by bankId together with userId, and version is forwarded as given.
     * None of these values is checked here before sending.
     */
    @Override
    public void deleteBank(String token, int bankId, long userId, String version, final LogDelete callback)
    {
        HttpEngine.deleteBank(token, bankId, userId, version, new Observer<ResultInfo>()
        {
            @Override
            public void onCompleted()
            {

            }

            // Only the fixed text reaches the caller; the exception message goes to the log
            // through LogUtils and printStackTrace.
            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if (callback != null)
                {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(ResultInfo info)
            {
                UIUtils.getGSonString(info);

                if (info != null)
                {
                    callback.onSuccess(info);
                } else
                {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
