/*
 * Backs a seller's live-broadcast management screen: it loads the shop's broadcast list from the
 * model into data and turns taps on a row's buttons into navigation or a close request. Every
 * network call uses the token and store id of the first SellerShopCache row, read once in the
 * constructor, so a cached row must exist before any request is made. Starting a broadcast is
 * gated by bPermission, which the constructor sets from checkPublishPermission and
 * onRequestPermissionsResult can later set to true. A successful close fetches the list again, so
 * data is rebuilt from the server.
 */
package com.solveren.haima.Presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.BroadcastManageInfo;
import com.solveren.haima.DataInfo.BroadcastTypeInfo;
import com.solveren.haima.Model.BroadcastManageModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.seller.sellerManager.liveBroadcast.BroadcastCommodityActivity;
import com.solveren.haima.activity.seller.sellerManager.liveBroadcast.BroadcastDetailActivity;
import com.solveren.haima.activity.seller.sellerManager.liveBroadcast.CreateBroadcastActivity;
import com.solveren.haima.activity.seller.sellerManager.liveBroadcast.EditBroadcastActivity;
import com.solveren.haima.contract.BroadcastManageContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BroadcastManagePresenter implements BroadcastManageContract.Presenter {

    private final BroadcastManageContract.View mView;
    private final BroadcastManageModel mModel;
    private final Activity mActivity;
    private Intent mIntent;
    /**
     * Rows last handed to the view; initClick positions index into this list, so it is only
     * refilled through upView to keep those indexes aligned with what is shown.
     */
    private final List<BroadcastManageInfo.DataBean> data;
    /**
     * Read once here, so each request uses the token and store id present when the presenter was
     * built.
     */
    private final List<SellerShopCache> mSellerShopCaches;
    private LoadingDialog mDialog;
    /**
     * Ties the request made in checkPublishPermission to the result checked in
     * onRequestPermissionsResult.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    private boolean bPermission;


    public BroadcastManagePresenter(BroadcastManageContract.View view, BroadcastManageModel model, Activity activity) {
        mView = view;
        mModel = model;
        mActivity = activity;
        mIntent = new Intent();
        data = new ArrayList<>();
        mSellerShopCaches = LitePal.findAll(SellerShopCache.class);
        // Can start the system permission request as a side effect, so building the presenter may
        // show the permission prompt.
        bPermission = checkPublishPermission();
        mDialog = new LoadingDialog(mActivity, R.style.dialog_custom, "");
    }

    @Override
    public void getBroadcastList() {
        // Code 900 is the only success code and replaces data; any other code shows the server
        // message and keeps the previous rows. setRefresh is called on both the success and the
        // failure path before anything else.
        mModel.getBroadcastList(mSellerShopCaches.get(0).getToken(), mSellerShopCaches.get(0).getStoreId(), new BroadcastManageContract.Model.LogCb() {
            @Override
            public void onSuccess(BroadcastManageInfo info) {
                UIUtils.getGSonString(info);
                mView.setRefresh();
                if (info.getCode() == 900) {
                    upView(info);
                } else {
                    ToastUtil.showToast(info.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                mView.setRefresh();
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void closeBroadcast(Integer svId, String cid) {
        // The dialog is dismissed in both callbacks; on code 900 the list is loaded again rather
        // than a row being removed locally.
        mDialog.show();
        mModel.closeBroadcast(mSellerShopCaches.get(0).getToken(), mSellerShopCaches.get(0).getStoreId(), svId, cid, new BroadcastManageContract.Model.DeleteLogCb() {
            @Override
            public void onSuccess(BroadcastTypeInfo info) {
                mDialog.dismiss();
                if (info.getCode() == 900) {
                    ToastUtil.showToast("删除成功");
                    getBroadcastList();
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
    public void initClick(int id, int position) {
        switch (id) {
            case com.solveren.haima.R.id.btn_start:
                // Without permission the tap only shows a toast and runs checkPublishPermission
                // again, which asks for whatever is still missing. With permission, the detail
                // screen opens only when the row's video status is 1; any other status does
                // nothing.
                if(bPermission){
                    if(data.get(position).getVideoStatus() == 1){
                        mIntent = new Intent(mActivity, BroadcastDetailActivity.class);
                        mIntent.putExtra("info",data.get(position));
                        mActivity.startActivity(mIntent);
                    }
                }else {
                    ToastUtil.showLongToast("请先允许app所需要的权限");
                    bPermission = checkPublishPermission();
                }
                break;
            case com.solveren.haima.R.id.btn_manger:
                mIntent = new Intent(mActivity, BroadcastCommodityActivity.class);
                mIntent.putExtra("svId", data.get(position).getSvId());
                mActivity.startActivity(mIntent);
                break;
            case com.solveren.haima.R.id.btn_edit:
                mIntent = new Intent(mActivity, EditBroadcastActivity.class);
                mIntent.putExtra("info", data.get(position));
                mActivity.startActivity(mIntent);
                break;
            case com.solveren.haima.R.id.btn_close:
                closeBroadcast(data.get(position).getSvId(), data.get(position).getCid());
                break;
            case 5:
                mIntent = new Intent(mActivity, CreateBroadcastActivity.class);
                mActivity.startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request made in checkPublishPermission sets bPermission. Any entry other than
        // PERMISSION_GRANTED, or no entry at all, leaves it false.
        if (requestCode == WRITE_PERMISSION_REQ_CODE && grantResults.length > 0) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED){
                    return;
                }
            }
            bPermission = true;
        }
    }

    /**
     * Clearing first makes a reload replace the rows rather than append to them; addAll throws if
     * getData() returns null.
     */
    private void upView(BroadcastManageInfo info) {
        data.clear();
        data.addAll(info.getData());
        mView.upView(data);
    }

    /**
     * Returns true below API 23 or when all four permissions are already held. Otherwise it
     * requests only the missing ones in a single call and returns false. For example, with camera
     * and audio already granted, the request carries storage write and phone state, and
     * bPermission stays false until every entry in the result is granted.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(mActivity,
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }
}
