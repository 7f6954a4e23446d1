/*
 * Lets the seller edit the shop profile text. initData takes the current text, token and storeId
 * from the first cached SellerShopCache row, a watcher keeps a character counter in step with the
 * field, and Save sends the text through HttpEngine.setShopProfile. The isKeep flag allows only
 * one request at a time: Save clears it, and it is set again when the request completes or fails.
 * On a 900 reply the new text is written back to the matching cached rows and the screen closes.
 */
package com.solveren.haima.activity.seller.sellerManager.shopInformation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import java.util.List;

import org.litepal.LitePal;

import rx.Observer;

/**
 * 修改店铺简介
 */

public class ModifyBriefActivity extends BaseNormalActivity {

    private ImageView mIvBack;
    private TextView mTvTitle, mTvKeep, mTvNumber;
    private EditText mEtIntroduce;

    /**
     * context first holds the cached profile, then the field's text at the moment Save is tapped,
     * which postSelect sends and stores.
     */
    private String context, token;
    private long storeId;
    /**
     * True while no save request is running; repeated taps on Save are ignored until the observer
     * sets it back.
     */
    private boolean isKeep = true;

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvKeep = (TextView) findViewById(R.id.tv_keep);
        mEtIntroduce = (EditText) findViewById(R.id.et_introduce);
        mTvNumber = (TextView) findViewById(R.id.tv_number);
    }

    @Override
    protected void initData() {
        assignViews();

        mTvTitle.setText(getResources().getString(R.string.shop_introduce));

        mEtIntroduce.setHint(getResources().getString(R.string.shop_introduce_hint));

        // Only the first cached row is read; with no rows, token stays null, storeId stays 0 and
        // the field stays empty.
        List<SellerShopCache> shopCaches = LitePal.findAll(SellerShopCache.class);
        if (shopCaches.size() > 0) {
            context = "" + shopCaches.get(0).getStoreProfile();

            token = "" + shopCaches.get(0).getToken();
            storeId = shopCaches.get(0).getStoreId();
            if (!StringUtils.isEmpty(context)) {
                mEtIntroduce.setText(context);
                // Moves the cursor to the end of the loaded text.
                mEtIntroduce.setSelection(context.length());

            }
        }
        // Shows the starting count by putting the length, as a string, into the
        // shop_introduce_number template, e.g. a 12-character profile gives "12".
        mTvNumber.setText(String.format(getResources().getString(R.string.shop_introduce_number), "" + mEtIntroduce.getText().length()));


    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(v -> finish());

        mTvKeep.setOnClickListener(v -> {
            // The field is read again here rather than tracked in the watcher, so the request
            // carries exactly what is on screen at the tap.
            context = "" + mEtIntroduce.getText().toString();
            if (!StringUtils.isEmpty(context)) {
                if (isKeep) {
                    isKeep = false;
                    postSelect();
                }

            } else
                ToastUtil.showToast("修改简介不得为空！");
        });

        mEtIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts on every change, so the counter follows typing, pasting and deleting
                // alike.
                mTvNumber.setText(String.format(getResources().getString(R.string.shop_introduce_number), "" + mEtIntroduce.getText().toString().length()));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a touch-down the keyboard helper runs and then normal dispatch; any other event goes
        // to the window first and falls back to onTouchEvent, the same path the default Activity
        // dispatch takes.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //点击editText以外的区域关闭键盘
            UIUtils.hideEditInput(this, event);
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.modify_brief;
    }

    private void postSelect() {
        HttpEngine.setShopProfile(token, storeId, context, new Observer<ResultInfo>() {
            @Override
            public void onCompleted() {
                isKeep = true;
            }

            @Override
            public void onError(Throwable e) {
                isKeep = true;
                LogUtils.i("e:" + e.getMessage());
                ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));

            }

            @Override
            public void onNext(ResultInfo resultInfo) {
                // Only code 900 counts as success; any other code shows the server's message and
                // leaves the screen open for another try.
                if (resultInfo.getCode() == 900) {
                    SellerShopCache cache = new SellerShopCache();
                    cache.setStoreProfile(context);
                    // Writes the new profile into every cached row whose storeId and token match
                    // the values loaded in initData, so later reads of the cache return the new
                    // text.
                    cache.updateAll("storeId = ? and token = ?", "" + storeId, token);
                    finish();
                } else {
                    ToastUtil.showToast(resultInfo.getMsg());
                }

            }
        });
    }


}
