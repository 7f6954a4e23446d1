/*
 * Backs the address list screen: it loads the buyer's addresses, deletes one, and sets the
 * default, passing each request to MyAddressModel with the cached user id and token. A response
 * code of 900 counts as success. Any other code, or a transport failure, only shows a toast with
 * the message. Delete and set-default both show the loading dialog while they run and, on success,
 * call getList again so the view is redrawn from the server's current list.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.Model.MyAddressModel;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.MyAddressBean;
import com.solveren.haima.contract.MyAddressContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.List;

import org.litepal.LitePal;

public class MyAddressPresenter implements MyAddressContract.Presenter {

    private final MyAddressContract.View      mView;
    private final MyAddressModel              mModel;

    /**
     * Shown while a delete or default change is running; both callbacks of each request dismiss
     * it, so an error does not leave it on screen.
     */
    private final LoadingDialog mDialog;

    private int userId;
    private String token;


    public MyAddressPresenter(MyAddressContract.View mView, MyAddressModel mModel, Activity activity) {
        this.mView = mView;
        this.mModel = mModel;

        // The login is read once, from the first cached row. If the cache is empty, userId stays 0
        // and token stays null, and those values go with every later request.
        List<BuyerLoginCache> list = LitePal.findAll(BuyerLoginCache.class);
        if (list.size() > 0) {
            userId = Integer.parseInt(list.get(0).getUID());
            token = list.get(0).getToken();
        }

        mDialog = new LoadingDialog(activity,R.style.dialog_custom,"");
    }

    @Override
    public void getList() {
        mModel.getList(userId,token,new MyAddressContract.Model.LogCb() {
            @Override
            public void onSuccess(MyAddressBean himBean) {
                if (himBean.getCode() == 900) {
                    mView.success(himBean);
                } else {
                    ToastUtil.showToast(himBean.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                ToastUtil.showToast(e);
            }
        });
    }

    @Override
    public void delete(Integer id) {
        mDialog.show();
        mModel.delete(id,token,new MyAddressContract.Model.LogDelete() {
            @Override
            public void onSuccess(ResultInfo gson) {
                mDialog.dismiss();
                if (gson.getCode() == 900){
                    ToastUtil.showToast("删除成功！");
                    // Reloads the whole list from the server instead of removing the row locally,
                    // so the view shows what the server now holds.
                    getList();
                }else {
                    ToastUtil.showToast(gson.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                mDialog.dismiss();
                ToastUtil.showToast(e);
            }
        });
    }

    @Override
    public void defaultAddress(int idA, boolean b) {
        mDialog.show();
        mModel.defaultAddress(token, userId, idA, b,new MyAddressContract.Model.LogDelete() {
            @Override
            public void onSuccess(ResultInfo s) {
                mDialog.dismiss();
                if (s.getCode() == 900){
                    getList();
                }else {
                    ToastUtil.showToast(s.getMsg());
                }
            }

            @Override
            public void onFail(String s) {
                mDialog.dismiss();
                ToastUtil.showToast(s);
            }
        });
    }


}
