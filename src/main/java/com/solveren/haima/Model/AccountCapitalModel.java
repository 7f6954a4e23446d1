/*
 * Fetches a user's account-capital record through HttpEngine and turns the RxJava reply into one
 * of two callback outcomes: the parsed AccountCapitalInfo on success, or the localized server_busy
 * text on a transport error or a null reply.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.AccountCapitalInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.AccountCapitalContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class AccountCapitalModel implements AccountCapitalContract.Model
{
    @Override
    public void getData(long userId, String token, final LogCb callback)
    {
        // HttpEngine takes the token first and then userId, the reverse of this method's parameter
        // order.
        HttpEngine.getAccountCapital(token, userId, new Observer<AccountCapitalInfo>()
        {
            @Override
            public void onCompleted()
            {

            }

            // The exception text is only logged, so the caller always receives the fixed
            // server_busy string and never e.getMessage().
            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if (callback != null)
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(AccountCapitalInfo accountCapitalInfo)
            {
                UIUtils.getGSonString(accountCapitalInfo);
                if (accountCapitalInfo != null)
                {
                    callback.onSuccess(accountCapitalInfo);
                } else
                {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
