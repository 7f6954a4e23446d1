/*
 * Loads a three-level area chain: states for a country, cities for a state and regions for a city.
 * Each reply is turned into LinkageBean rows for the view. All three calls refill one shared list
 * and pass it to the view tagged with its level, 0, 1 or 2. Only code 900 replies produce rows;
 * other codes show the server message.
 */
package com.solveren.haima.Presenter;

import com.solveren.haima.DataInfo.GetCityInfo;
import com.solveren.haima.Model.LinkageAreaModel;
import com.solveren.haima.adapter.Bean.LinkageBean;
import com.solveren.haima.contract.LinkageAreaContract;
import com.solveren.haima.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区联动P
 */
public class LinkageAreaPresenter implements LinkageAreaContract.Presenter {

    private LinkageAreaContract.View mView;
    private LinkageAreaModel mModel;
    /**
     * One list is reused by every call, and the view receives this same instance each time. A
     * later reply therefore clears and refills whatever the view still holds.
     */
    private List<LinkageBean> mBeans;

    public LinkageAreaPresenter(LinkageAreaContract.View view, LinkageAreaModel model) {
        mView = view;
        mModel = model;
        mBeans = new ArrayList<>();
    }

    @Override
    public void getAllState(String countCode, int po_one) {
        mModel.getAllState(countCode, new LinkageAreaContract.Model.LogCb() {
            @Override
            public void onSuccess(GetCityInfo info) {
                if (info.getCode() == 900) {
                    // An empty state list does nothing: the old rows stay and the view is not
                    // called.
                    if (info.getData().size() > 0) {
                        mBeans.clear();
                        for (int i = 0; i < info.getData().size(); i++) {
                            LinkageBean bean = new LinkageBean(info.getData().get(i).getSname(),
                                    info.getData().get(i).getCode(), info.getData().get(i).getCountryCode(), po_one);
                            mBeans.add(bean);
                        }
                        mView.onSuccess(mBeans, 0);
                    }
                } else {
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void getCity(String stateCode, int po_two) {
        mModel.getCity(stateCode, new LinkageAreaContract.Model.LogCb() {
            @Override
            public void onSuccess(GetCityInfo info) {
                if (info.getCode() == 900) {
                    // As with states, an empty city list leaves the view untouched.
                    if (info.getData().size() > 0) {
                        mBeans.clear();
                        for (int i = 0; i < info.getData().size(); i++) {
                            LinkageBean bean = new LinkageBean(info.getData().get(i).getCityName(),
                                    info.getData().get(i).getCode(), info.getData().get(i).getStateCode(), po_two);
                            mBeans.add(bean);
                        }
                        mView.onSuccess(mBeans, 1);
                    }
                } else {
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void getRegion(String cityCode) {
        mModel.getRegion(cityCode, new LinkageAreaContract.Model.LogCb() {
            @Override
            public void onSuccess(GetCityInfo info) {
                if (info.getCode() == 900) {
                    // An empty region list is the one case that calls close.
                    if (info.getData().size() == 0) {
                        mView.close();
                    } else {
                        mBeans.clear();
                        for (int i = 0; i < info.getData().size(); i++) {
                            LinkageBean bean = new LinkageBean(info.getData().get(i).getRname(),
                                    info.getData().get(i).getCode(), info.getData().get(i).getCityCode(), -1);
                            mBeans.add(bean);
                        }
                        mView.onSuccess(mBeans, 2);
                    }
                } else {
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
