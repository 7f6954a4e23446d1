/*
 * Edits the store's card pictures. initView shows pictures already stored in the seller cache,
 * addClick opens a photo picker, and onActivityResult adds each picked file to the view. sendCards
 * uploads the files; on success it writes the returned picture list back to the cache for the
 * current store and closes the screen. The upImage flag separates server pictures (false) from
 * newly picked ones (true).
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.ModifyCardInfo;
import com.solveren.haima.Model.ModifyCardModel;
import com.solveren.haima.activity.mainHome.PhotoActivity;
import com.solveren.haima.contract.ModifyCardContract;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ModifyCardPresenter implements ModifyCardContract.Presenter {
    private ModifyCardContract.View mView;
    private ModifyCardModel mModel;
    private Activity mActivity;

    private List<SellerShopCache> mCaches;

    public ModifyCardPresenter(ModifyCardContract.View view, ModifyCardModel model, Activity activity) {
        mView = view;
        mModel = model;
        mActivity = activity;
        // Read once. sendCards uses row 0 directly, while initView checks the size first.
        mCaches = LitePal.findAll(SellerShopCache.class);
    }

    @Override
    public void sendCards(List<File> files, String token) {
        // Sends both the token argument and the cached token, together with the cached store id.
        mModel.sendCards(files, token, mCaches.get(0).getStoreId(), mCaches.get(0).getToken(), new ModifyCardContract.Model.LogCard() {
            @Override
            public void onSuccess(ModifyCardInfo info) {
                UIUtils.getGSonString(info);
                if (info.getCode() != 900) {
                    // Only 900 saves and closes; otherwise the form stays with the server message.
                    mView.complete();
                    ToastUtil.showToast(info.getMsg());
                    return;
                }
                SellerShopCache cache = new SellerShopCache();
                cache.setCardPics(info.getData().getCardPics());
                // updateAll writes only the field set on this new object, cardPics, to every row
                // whose storeId matches. The in-memory mCaches keeps its old value.
                cache.updateAll("storeId = ?", mCaches.get(0).getStoreId() + "");
                mView.complete();
                ToastUtil.showToast("保存成功！");
                mActivity.finish();
            }

            @Override
            public void Fail(String msg) {
                mView.complete();
                ToastUtil.showToast(msg);
            }
        });
    }


    @Override
    public void addClick(int size) {
        Intent intent = new Intent(mActivity, PhotoActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("count", size);
        intent.putExtra("path", "/HaiMa/Card");
        // Characters 11 to 18 of UIUtils.getTIME() prefix the file name, so that string must be at
        // least 19 characters long or substring throws.
        intent.putExtra("name", UIUtils.getTIME().substring(11, 19) + "card.jpg");
        mActivity.startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && data != null)
            switch (resultCode) {
                case 200:
                    // Each returned path is added to the view as a new local picture. The list is
                    // not kept here, so sendCards must get its files from the caller.
                    ArrayList<String> mMPaths = data.getStringArrayListExtra("paths");
                    if (mMPaths != null && mMPaths.size() > 0) {
                        for (String mMPath : mMPaths) {
                            mView.upImage(mMPath, true);
                        }
                    }
                    break;
            }
    }

    @Override
    public void initView() {
        if (mCaches.size() > 0 && !StringUtils.isEmpty(mCaches.get(0).getCardPics())) {
            String[] str = UIUtils.convertStrToArray(mCaches.get(0).getCardPics());
            for (String s : str) {
                if (s.contains("http://")) {
                    mView.upImage(s, false);
                }
            }
        }
    }
}
