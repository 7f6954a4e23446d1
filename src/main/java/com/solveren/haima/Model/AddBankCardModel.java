/*
 * Submits an add-bank-card request for a user through HttpEngine.AddBankCard. It passes the
 * AccountCapitalInfo reply to the caller's LogCb, or the server_busy text when there is an error
 * or a null reply.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.AccountCapitalInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.AddBankCardContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class AddBankCardModel implements AddBankCardContract.Model
{
    /**
     * userId arrives as a String and is passed through without parsing, with the token placed
     * before it in the HttpEngine call.
     */
    @Override
    public void next(String userId, String token, final LogCb callback)
    {
        HttpEngine.AddBankCard(token, userId, new Observer<AccountCapitalInfo>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                // The caller sees the exception message followed by the localized text; a null
                // message shows as the word null.
                if (callback != null) callback.onFail(e.getMessage() + UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(AccountCapitalInfo info)
            {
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
