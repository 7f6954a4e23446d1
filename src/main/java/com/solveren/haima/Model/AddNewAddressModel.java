/*
 * Creates a new address record for a user through one of two HttpEngine endpoints, addGoAddress
 * and addGetAddress. Both take the same name, phone and region fields and report a ResultInfo, or
 * the server_busy text, to a LogCb. They differ in how they encode their inputs. The first takes a
 * numeric user id and turns the default flag into 0 or 1. The second takes the id as text, parses
 * it, and passes the default flag as a boolean.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.AddNewAddressContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class AddNewAddressModel implements AddNewAddressContract.Model
{
    @Override
    public void addGoAddress(String token, long userId, String name, String phone,
                             String province, String city, String zone, String twon,
                             String street, String community, String tag,
                             boolean defaultAddress, final LogCb callback)
    {
        // The endpoint takes the default flag as an int, so true is sent as 1 and false as 0.
        int b = 0;
        if(defaultAddress)
        {
            b = 1;
        }
        HttpEngine.addGoAddress(token, userId, name, phone, province, city, zone,
                twon, street, community, tag, b, new Observer<ResultInfo>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        e.printStackTrace();
                        if(callback != null)
                            callback.onFail(e.getMessage() + UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    public void onNext(ResultInfo resultInfo)
                    {
                        if(resultInfo != null)
                        {
                            callback.onSuccess(resultInfo);
                        }
                        else
                        {
                            callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }

    /**
     * Takes the same fields as addGoAddress, but the user id arrives as a String that must parse
     * as an int.
     */
    @Override
    public void addGetAddress(String token, String userId, String name, String phone,
                              String province, String city, String zone, String twon,
                              String street, String community, String tag, boolean defaultAddress,
                              final LogCb callback)
    {
        // When StringUtils.isEmpty reports the id empty, 0 is sent. "42" is sent as 42, while
        // "12a" makes Integer.parseInt throw NumberFormatException here, before any request is
        // made and without the callback being reached.
        int t = 0;
        if(!StringUtils.isEmpty(userId))
        {
          t = Integer.parseInt(userId);
        }

        HttpEngine.addGetAddress(token, t, name, phone, province, city, zone, twon,
                street, community, tag, defaultAddress, new Observer<ResultInfo>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        e.printStackTrace();
                        if(callback != null)
                            callback.onFail(e.getMessage() + UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    public void onNext(ResultInfo resultInfo)
                    {
                        if(resultInfo != null)
                        {
                            callback.onSuccess(resultInfo);
                        }
                        else
                        {
                            callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }
}
