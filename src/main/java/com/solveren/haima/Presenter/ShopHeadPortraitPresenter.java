/*
 * Drives the shop-information settings screen: it builds a fixed list of 13 rows, fills some of
 * them from the local seller cache, routes row clicks to edit screens and uploads a new shop logo.
 * Three parallel arrays define the rows by index, and initClick, upView and the logo flow all
 * depend on those positions. Picking a logo runs initClick(0), then PhotoActivity for a result,
 * then onActivityResult, then photo, which uploads the file, writes the new picture into the cache
 * and notifies the view. initView must run before upView, because upView writes into rows that
 * initView creates.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.DataInfo.ShopHeadInfo;
import com.solveren.haima.Model.ShopHeadPortraitModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.mainHome.PhotoActivity;
import com.solveren.haima.activity.seller.sellerManager.shopInformation.ModifyBriefActivity;
import com.solveren.haima.activity.seller.sellerManager.shopInformation.ModifyCardActivity;
import com.solveren.haima.activity.seller.sellerManager.shopInformation.ModifyNameActivity;
import com.solveren.haima.activity.seller.sellerManager.shopInformation.ModifyPwdActivity;
import com.solveren.haima.activity.seller.sellerManager.shopInformation.ModifyTransactionActivity;
import com.solveren.haima.activity.seller.sellerManager.shopInformation.addressManage.AddressHomeActivity;
import com.solveren.haima.activity.seller.sellerManager.shopOnline.SetPwdActivity;
import com.solveren.haima.adapter.Bean.ShopHomeBean;
import com.solveren.haima.contract.ShopHeadPortraitContract;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ShopHeadPortraitPresenter implements ShopHeadPortraitContract.Presenter {

    /**
     * Row titles, where empty entries are spacer rows. An index here must match the case number in
     * initClick and the index written in upView.
     */
    private final String[] mStrings={"店铺LOGO","店铺名称","店铺简介","","退货地址管理","","店铺编号","店铺类型","","交易密码","","店铺名片","登录密码"};
    /**
     * Secondary text for each row; only the trade-password row at index 9 has any.
     */
    private final String[] mString={"","","","","","","","","","修改交易密码","","",""};
    /**
     * View type for each row index: 3 for the logo row, 2 for the empty spacer rows, 1 for
     * ordinary rows.
     */
    private final int[] mInts={3,1,1,2,1,2,1,1,2,1,2,1,1};

    private final ShopHeadPortraitContract.View mView;
    private final ShopHeadPortraitModel mModel;
    private final Activity mActivity;
    private Intent mIntent;

    private final List<ShopHomeBean> mData;
    private final List<SellerShopCache> mCaches;

    public ShopHeadPortraitPresenter(ShopHeadPortraitContract.View view, ShopHeadPortraitModel model, Activity activity){
        this.mView=view;
        this.mModel=model;
        this.mActivity=activity;

        mIntent=new Intent();

        mData=new ArrayList<>();
        // Snapshot taken at construction. photo reads element 0 of it, so at least one cached
        // seller must exist before a logo upload.
        mCaches = LitePal.findAll(SellerShopCache.class);

    }

    @Override
    public void photo(File photo) {
        mModel.photo(mCaches.get(0).getToken(), mCaches.get(0).getStoreId(),
                photo, new ShopHeadPortraitContract.Model.LogCb() {
                    @Override
                    public void onSuccess(ShopHeadInfo info) {
                        if (info.getCode()==900){
                            SellerShopCache cache=new SellerShopCache();
                            cache.setProfilePicture(info.getData().getProfilePicture());
                            // Only the picture field is set on a fresh object, and updateAll
                            // writes it to every cached row with this store id. The mCaches
                            // snapshot itself is not refreshed.
                            cache.updateAll("storeId = ?", mCaches.get(0).getStoreId()+"");

                            mView.SuccessMsg(info);
                        }else {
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
    public void initClick(int resId) {
        switch (resId){
            case R.id.tv_back:
                mActivity.finish();
                break;
            // The case labels other than tv_back are row positions, so the caller passes either a
            // view id or a list index.
            case 0:
                mIntent=new Intent(mActivity, PhotoActivity.class);
                mIntent.putExtra("type","1");
                mIntent.putExtra("count",1);
                mIntent.putExtra("path", "/HaiMa/ShopImage");
                // The file name is prefixed with the slice from index 11 up to 19 of
                // UIUtils.getTIME(). That string must be at least 19 characters long, or substring
                // throws.
                mIntent.putExtra("name",UIUtils.getTIME().substring(11,19)+"head.jpg");
                // Request code 1 is the value onActivityResult checks before uploading.
                mActivity.startActivityForResult(mIntent,1);
                break;
            case 1:
                mIntent=new Intent(mActivity, ModifyNameActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case 2:
                mIntent=new Intent(mActivity, ModifyBriefActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case 4:
                mIntent=new Intent(mActivity, AddressHomeActivity.class);
                mActivity.startActivity(mIntent);
                break;

            //修改交易密码与设置交易密码

            case 9:
                // A flag saved in preferences chooses the screen. With no saved value it defaults
                // to false, and the set-password screen opens instead of the modify screen.
                boolean isTradePsw = PreferenceUtil.getTradePsw(mActivity,
                        "hasTradePsw", false);//默认false
                if (isTradePsw){
                    mIntent=new Intent(mActivity, ModifyTransactionActivity.class);
                    mActivity.startActivity(mIntent);
                }else {
                    mIntent=new Intent(mActivity, SetPwdActivity.class);
                    mActivity.startActivity(mIntent);
                }
                break;
            case 11:
                mIntent=new Intent(mActivity, ModifyCardActivity.class);
                mActivity.startActivity(mIntent);
                break;
            case 12:
                mIntent=new Intent(mActivity, ModifyPwdActivity.class);
                mActivity.startActivity(mIntent);
                break;
        }
    }

    @Override
    public void onActivityResult(int req, int res, Intent data) {
        // The upload starts only for request 1 with result code 200 and a non-empty "paths" list,
        // and only the first path is used.
        if (req==1){
            if (data!=null){
                if (res==200){
                    List<String> pathList=data.getStringArrayListExtra("paths");
                    if (pathList!=null&&pathList.size()>0){
                        photo(new File(pathList.get(0)));
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        for (int i = 0; i < mStrings.length; i++) {
            ShopHomeBean bean=new ShopHomeBean(mInts[i],mStrings[i],mString[i]);
            mData.add(bean);
        }
        mView.upView(mData);
    }

    @Override
    public void upView() {
        List<SellerShopCache> find = LitePal.findAll(SellerShopCache.class);
        // With no cached seller the screen is finished instead of filling rows. mView.upView still
        // runs afterwards with the unfilled list.
        if (find.size()==0){
            mActivity.finish();
        }else {
            mData.get(0).setContext(find.get(0).getProfilePicture());
            mData.get(1).setContext(find.get(0).getStoreName());
            mData.get(2).setContext(find.get(0).getStoreProfile());
            // Concatenating with "" turns the store number into text for the row.
            mData.get(6).setContext(find.get(0).getStoreNum()+"");

            // mtype 1 (SellerShopCache: 个人商家) shows a personal shop; 2 (集团商家) an enterprise shop.
            if (find.get(0).getMtype()==1){
                mData.get(7).setContext("个人店铺");
            }else {
                // Any mtype other than 1, not only 2, shows the enterprise label.
                mData.get(7).setContext("企业店铺");
            }
        }
        mView.upView(mData);
    }
}
