/*
 * Handles the shop-decoration form: the user picks a logo image, then on submit the name, logo and
 * profile are checked locally and uploaded with the cached token and store id. The picked image
 * path arrives through onActivityResult and is kept in the path field, which decoratingStore later
 * reads, so the image must be chosen before submitting. A loading dialog covers the upload. A
 * server code of 900 sets result 2 and closes the screen.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.Model.ShopRenovationModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.mainHome.PhotoActivity;
import com.solveren.haima.activity.myActivity.setListActivity.aboutActivity.AgreementActivity;
import com.solveren.haima.contract.ShopRenovationContract;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.io.File;
import java.util.List;

import org.litepal.LitePal;

public class ShopRenovationPresenter implements ShopRenovationContract.Presenter {

    private final ShopRenovationContract.View mView;
    private final ShopRenovationModel mModel;

    private final Activity mActivity;
    private Intent mIntent;

    //缓存内容
    private final List<SellerShopCache> mSellerCacheList;

    //路径保存对象
    private String path;

    private final LoadingDialog mDialog;

    public ShopRenovationPresenter(ShopRenovationContract.View view,ShopRenovationModel
            module,Activity activity){
        this.mView=view;
        this.mModel=module;
        this.mActivity=activity;

        mIntent=new Intent();

        //缓存
        mSellerCacheList = LitePal.findAll(SellerShopCache.class);

        // Created once and reused for every submit. It is shown before the request and dismissed
        // in both callbacks.
        mDialog = new LoadingDialog(mActivity,R.style.dialog_custom,"正在提交中...");
    }

    @Override
    public void decoratingStore(String storeName, String storeProfile) {
        // Only the lower bound of 4 characters is enforced here. A null storeName would throw on
        // length().
        if (storeName.length()<4){
            ToastUtil.showToast("店铺名称请输入4~20位字符！");
            return;
        }
        //店铺LOGO
        if (StringUtils.isEmpty(path)){
            ToastUtil.showToast("店铺LOGO图片不能为空！");
            return;
        }
        //店铺简介
        if (StringUtils.isEmpty(storeProfile)){
            ToastUtil.showToast("店铺简介不能为空！");
            return;
        }
        //展示弹框
        mDialog.show();
        // Element 0 of the cache snapshot supplies the credentials, so an empty cache throws at
        // this point, after the dialog is already showing.
        mModel.decoratingStore(mSellerCacheList.get(0).getToken(),
                mSellerCacheList.get(0).getStoreId(), storeName, storeProfile,
                new File(path), new ShopRenovationContract.Model.LogFile() {
                    @Override
                    public void onSuccess(GetCodeInfo info) {
                        mDialog.dismiss();

                        UIUtils.getGSonString(info);

                        if (info.getCode()==900){
                            // Result code 2 is delivered to whichever activity started this one
                            // for a result.
                            mActivity.setResult(2);
                            mActivity.finish();
                        }else {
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
    public void start(int resId) {
        // resId is a view id: tv_rule opens the naming-rules page and iv_photo launches the image
        // picker with request code 1.
        switch (resId){
            case R.id.tv_rule:
                AgreementActivity.startActivityForResult(mActivity,"店铺命名规范",
                        "http://api.h5.example/html/znamingnotations.html");
                break;
            case R.id.iv_photo:
                mIntent=new Intent(mActivity, PhotoActivity.class);
                mIntent.putExtra("type","1");
                mIntent.putExtra("count",1);
                mIntent.putExtra("path", "/HaiMa/PaymentImage");
                // Uses the same timestamp slice as a file-name prefix, which needs a time string
                // of at least 19 characters.
                mIntent.putExtra("name",UIUtils.getTIME().substring(11,19)+"renovation.jpg");
                mActivity.startActivityForResult(mIntent,1);
                break;
        }
    }

    @Override
    public void onActivityResult(int req, int res, Intent data) {
        if (req==1){
            if (data!=null){
                // Only result code 200 with a non-empty "paths" list is accepted; only the first
                // path is kept.
                if (res==200){
                    List<String> pathList=data.getStringArrayListExtra("paths");
                    if (pathList!=null&&pathList.size()>0){
                        // A later pick overwrites this path. The view is told so it can show the
                        // chosen image.
                        path=pathList.get(0);
                        mView.upImage(path);
                    }
                }
            }
        }
    }
}
