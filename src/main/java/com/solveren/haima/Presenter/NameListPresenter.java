/*
 * Loads the user's name-authentication list, deletes an entry and sets the default entry, sending
 * each request through NameListModel with the uid and token read once from the first cached
 * BuyerLoginCache row. In each model callback, a code of 900 either passes the list to the view or
 * triggers a fresh getList, and any other code or failure becomes a toast. The delete and default
 * calls show the shared loading dialog before the request and dismiss it in both callbacks.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.NameListInfo;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.Model.NameListModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.myActivity.setListActivity.authenticationActivity.NameAuthenticationActivity;
import com.solveren.haima.contract.NameListContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.List;

import org.litepal.LitePal;

public class NameListPresenter implements NameListContract.Presenter {

    private final NameListContract.View mView;
    private final NameListModel mModel;
    private final Activity mActivity;
    /**
     * These keep their defaults, 0 and null, when no cached login row exists, and are then sent to
     * the model unchanged.
     */
    private int uid;
    private String token;
    private Intent mIntent;

    private final LoadingDialog mDialog;

    public NameListPresenter(NameListContract.View view, NameListModel model, Activity activity) {
        mView = view;
        mModel = model;
        mActivity = activity;

        mIntent = new Intent();

        // Only the first cached row is used, and parseInt requires its UID to hold decimal digits.
        List<BuyerLoginCache> buyerlist = LitePal.findAll(BuyerLoginCache.class);
        if (buyerlist.size() > 0) {
            uid = Integer.parseInt(buyerlist.get(0).getUID());
            token = buyerlist.get(0).getToken();
        }
        mDialog = new LoadingDialog(mActivity, R.style.dialog_custom, "");
    }

    @Override
    public void getList() {
        // No loading dialog is shown here, so a refresh started by delete or default runs after
        // their dialog has already been dismissed.
        mModel.getList(uid, token, new NameListContract.Model.LogCb() {
            @Override
            public void onSuccess(NameListInfo info) {
                if (info.getCode() == 900) {
                    mView.success(info);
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
    public void deleteAuth(int rnameId) {
        mDialog.show();

        mModel.deleteAuth(token, rnameId, new NameListContract.Model.LogResult() {
            @Override
            public void onSuccess(ResultInfo info) {
                mDialog.dismiss();

                if (info.getCode() == 900) {
                    ToastUtil.showToast("删除成功！");
                    // The view learns that the entry is gone only by reloading the whole list;
                    // nothing is removed locally.
                    getList();
                } else {
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                mDialog.dismiss();
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void defaultAuth(int rnameId, boolean setType) {
        mDialog.show();

        mModel.defaultAuth(token, uid, rnameId, setType, new NameListContract.Model.LogResult() {
            @Override
            public void onSuccess(ResultInfo info) {
                mDialog.dismiss();

                if (info.getCode() == 900) {
                    // Unlike delete, success shows no toast, and the new default appears only
                    // through the reloaded list.
                    getList();
                } else {
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                mDialog.dismiss();
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void onClick() {
        // The authentication screen is opened with startActivity rather than for a result, so this
        // presenter does not reload the list when that screen returns.
        mIntent = new Intent(mActivity, NameAuthenticationActivity.class);
        mActivity.startActivity(mIntent);
    }
}
