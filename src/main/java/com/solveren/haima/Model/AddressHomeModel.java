/*
 * Serves an address list: it loads the user's saved addresses, deletes one by id, and sets one as
 * the default, each through a single HttpEngine call. Each result goes to an RxJava Observer. Its
 * onNext passes a non-null reply to the callback, while onError and a null reply both produce the
 * localized server_busy text. Loading reports a MyAddressBean to a LogCb, while delete and
 * setDefaultAddress both report a ResultInfo to a LogDelete.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.MyAddressBean;
import com.solveren.haima.contract.AddressHomeContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class AddressHomeModel implements AddressHomeContract.Model
{
    @Override
    public void getList(long userId, String token, final LogCb callback)
    {
        // HttpEngine takes the token before userId, the reverse of this method's parameters.
        HttpEngine.getAddressList(token, userId, new Observer<MyAddressBean>()
        {
            @Override
            public void onCompleted()
            {

            }

            // The exception message is only logged; the caller receives the fixed server_busy
            // text.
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
            public void onNext(MyAddressBean addressBean)
            {
                UIUtils.getGSonString(addressBean);

                if (addressBean != null)
                {
                    callback.onSuccess(addressBean);
                } else
                {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * No user id is sent with the delete, only the token and addressId, which is a boxed Integer
     * passed through as given.
     */
    @Override
    public void delete(Integer addressId, String token, final LogDelete callback)
    {
        HttpEngine.deleteAddress(token, addressId, new Observer<ResultInfo>()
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
            public void onNext(ResultInfo resultInfo)
            {
                UIUtils.getGSonString(resultInfo);

                if (resultInfo != null)
                {
                    callback.onSuccess(resultInfo);
                } else
                {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * Changes the default flag of one address. isDeftAddress is forwarded unchanged as an int, and
     * userId and addressId go with the token.
     */
    @Override
    public void setDefaultAddress(String token, long userId, Integer addressId, int isDeftAddress, final LogDelete callback)
    {
        HttpEngine.setDefaultAddress(token, userId, addressId, isDeftAddress, new Observer<ResultInfo>()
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
            public void onNext(ResultInfo resultInfo)
            {
                UIUtils.getGSonString(resultInfo);

                if (resultInfo != null)
                {
                    callback.onSuccess(resultInfo);
                } else
                {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });

    }
}
