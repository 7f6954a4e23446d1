/*
 * Wraps three address endpoints behind MyAddressContract.Model: loading a user's address list,
 * deleting one address, and setting the default address. Each method passes the request to
 * HttpEngine with an rx Observer that turns the outcome into a callback call. A non-null response
 * goes to onSuccess. An error or a null response goes to onFail with the localized server-busy
 * string. onCompleted is empty, so the callback hears only from onNext or onError.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.MyAddressBean;
import com.solveren.haima.contract.MyAddressContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class MyAddressModel implements MyAddressContract.Model {
    @Override
    public void getList(Integer uid, String token, final LogCb callback) {
        HttpEngine.getAddressGetList(token, uid, new Observer<MyAddressBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(MyAddressBean myAddressBean) {
                UIUtils.getGSonString(myAddressBean);
                // A null body is handled like a failure, so onSuccess is never handed a null
                // result.
                if (myAddressBean != null) {
                    callback.onSuccess(myAddressBean);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void delete(Integer addressId, String token, final LogDelete callback) {
        HttpEngine.deleteGetAddress(token, addressId, new Observer<ResultInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(ResultInfo resultInfo) {
                UIUtils.getGSonString(resultInfo);
                if (resultInfo != null) {
                    callback.onSuccess(resultInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    @Override
    public void defaultAddress(String token, int uid, int addressId, boolean isDefault, final LogDelete callback) {
        HttpEngine.defaultAddress(token, uid, addressId, isDefault, new Observer<ResultInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.i("e:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(ResultInfo resultInfo) {
                UIUtils.getGSonString(resultInfo);
                if (resultInfo != null) {
                    callback.onSuccess(resultInfo);
                } else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
