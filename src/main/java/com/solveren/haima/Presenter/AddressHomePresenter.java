/*
 * Lists a seller store's addresses, deletes them and sets the default address. The store id and
 * token are read from the first seller cache row once in the constructor, so that cache needs a
 * row. delete and setDefaultAddress wrap their request in a loading dialog and, on code 900, call
 * getList again so the view reflects the change. getList shows no dialog and passes the bean to
 * the view only on 900.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.Model.AddressHomeModel;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.MyAddressBean;
import com.solveren.haima.contract.AddressHomeContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.List;

import org.litepal.LitePal;

public class AddressHomePresenter implements AddressHomeContract.Presenter {
    private final AddressHomeContract.View mView;  //  注入View实现类
    private final AddressHomeModel mModel; //  注入Model实现类
    private final String token;
    private final LoadingDialog mDialog;
    private final long storeId;

    public AddressHomePresenter(AddressHomeContract.View view, AddressHomeModel model, Activity activity) {
        this.mView = view;
        this.mModel = model;
        // A local list is enough because only the two values copied out below are kept.
        final List<SellerShopCache> caches = LitePal.findAll(SellerShopCache.class);
        storeId = caches.get(0).getStoreId();
        token = caches.get(0).getToken();
        mDialog = new LoadingDialog(activity, R.style.dialog_custom, "");
    }

    @Override
    public void getList() {
        // getList takes storeId before token, while setDefaultAddress takes token first.
        mModel.getList(storeId, token, new AddressHomeContract.Model.LogCb() {
            @Override
            public void onSuccess(MyAddressBean myAddressBean) {
                // Any code other than 900 only shows the message; the view keeps whatever list it
                // last received.
                if (myAddressBean.getCode() == 900) mView.success(myAddressBean);
                else ToastUtil.showToast(myAddressBean.getMsg());
            }

            @Override
            public void onFail(String string) {
                ToastUtil.showToast(string);
            }
        });
    }

    @Override
    public void delete(Integer id) {
        mDialog.show();
        mModel.delete(id, token, new AddressHomeContract.Model.LogDelete() {
            @Override
            public void onSuccess(ResultInfo resultInfo) {
                mDialog.dismiss();
                if (resultInfo.getCode() == 900) {
                    ToastUtil.showToast("删除成功！");
                    // A successful delete reloads the whole list instead of removing the row
                    // locally.
                    getList();
                } else ToastUtil.showToast(resultInfo.getMsg());

            }

            @Override
            public void onFail(String string) {
                mDialog.dismiss();
                ToastUtil.showToast(string);
            }
        });
    }

    @Override
    public void setDefaultAddress(Integer id, int flag) {
        mDialog.show();
        // flag is passed through unchanged; this presenter attaches no meaning to it.
        mModel.setDefaultAddress(token, storeId, id, flag, new AddressHomeContract.Model.LogDelete() {
            @Override
            public void onSuccess(ResultInfo resultInfo) {
                mDialog.dismiss();
                if (resultInfo.getCode() == 900) {
                    getList();
                } else ToastUtil.showToast(resultInfo.getMsg());
            }

            @Override
            public void onFail(String string) {
                mDialog.dismiss();
                ToastUtil.showToast(string);
            }
        });
    }


}
