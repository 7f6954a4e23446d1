/*
 * Loads three area lists: every state by token, then the cities or the regions under a parent id
 * given as a String. Each list comes from one HttpEngine call that returns a GetCityInfo. Every
 * method sends a non-null body to onSuccess and an error to onFail as its message joined to the
 * server_busy text. All three deliver through the same LogCb type with the same result class, so a
 * caller issuing more than one must track which level each answer belongs to.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.GetCityInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.LinkageAreaContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class LinkageAreaModel implements LinkageAreaContract.Model {
    /**
     * Keyed by token rather than by a parent id, unlike getCity and getRegion.
     */
    @Override
    public void getAllState(String token, LogCb callback) {

        HttpEngine.getAllState(token, new Observer<GetCityInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                if(callback!=null){
                    // The exception message is glued to the busy text, for example "timeout"
                    // followed directly by it, and a null message shows as "null".
                    callback.onFail(e.getMessage()+UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(GetCityInfo getCityInfo) {

                if(getCityInfo!=null){
                    callback.onSuccess(getCityInfo);
                }else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * id is the parent whose cities are requested, passed as a String without parsing.
     */
    @Override
    public void getCity(String id, LogCb callback) {

        HttpEngine.getCity(id, new Observer<GetCityInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                if(callback!=null){
                    callback.onFail(e.getMessage()+UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(GetCityInfo getCityInfo) {

                if(getCityInfo!=null){
                    callback.onSuccess(getCityInfo);
                }else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }

    /**
     * Same shape as getCity, one level further down, with id as the parent of the requested
     * regions.
     */
    @Override
    public void getRegion(String id, LogCb callback) {

        HttpEngine.getRegion(id, new Observer<GetCityInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                if(callback!=null){
                    callback.onFail(e.getMessage()+UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }

            @Override
            public void onNext(GetCityInfo getCityInfo) {

                if(getCityInfo!=null){
                    callback.onSuccess(getCityInfo);
                }else {
                    callback.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                }
            }
        });
    }
}
