/*
 * Lets the seller rename the shop. initData takes the current name, token and storeId from the
 * first cached SellerShopCache row and installs the input filter, the watcher keeps name equal to
 * the field and toggles the clear icon, and Save sends name through HttpEngine.setShopName. isKeep
 * allows only one request at a time. On a 900 reply the new name is written to the matching cached
 * rows and the screen closes; otherwise the server message is shown.
 */
package com.solveren.haima.activity.seller.sellerManager.shopInformation;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.EnglishCharFilter;

import java.util.List;

import org.litepal.LitePal;

import rx.Observer;

/**
 * 修改名称
 */

public class ModifyNameActivity extends BaseNormalActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_keep)
    TextView mTvKeep;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_del)
    ImageView mIvDel;

    /**
     * After any edit, name holds the field's text, so Save can check it without reading the
     * EditText.
     */
    private String name, token;
    private long storeId;
    /**
     * True while no rename request is running; the observer sets it back on completion or error.
     */
    private boolean isKeep = true;

    @Override
    protected void initData() {
        List<SellerShopCache> shopCaches = LitePal.findAll(SellerShopCache.class);
        // Only the first cached row is read; with none, token stays null and storeId stays 0.
        if (shopCaches.size() > 0) {
            name = "" + shopCaches.get(0).getStoreName();

            token = "" + shopCaches.get(0).getToken();
            storeId = shopCaches.get(0).getStoreId();
            if (!StringUtils.isEmpty(name)) {
                mEtName.setText(name);
                mEtName.setSelection(name.length());

            }
        }
        // setFilters replaces any filters from the layout, so this is the only filter on the
        // field.
        EnglishCharFilter englishCharFilter = new EnglishCharFilter(24);
        mEtName.setFilters(new InputFilter[]{englishCharFilter});
    }

    @Override
    public int getLayoutRes() {
        return R.layout.modify_name;
    }

    @Override
    protected void initListener() {
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copying the text here keeps name current for Save; the clear icon shows only
                // while there is text.
                name = "" + mEtName.getText().toString();
                if (name.length() > 0)
                    mIvDel.setVisibility(View.VISIBLE);
                else mIvDel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_keep, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_del:
                // Clearing fires the watcher, which sets name to empty, so a Save tap afterwards
                // shows the empty-name toast.
                mEtName.getText().clear();
                mIvDel.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_keep:
                // An empty name is rejected before any request; a tap while a request is running
                // is dropped by isKeep.
                if (!StringUtils.isEmpty(name)) {
                    if (isKeep) {
                        isKeep = false;
                        postSelect();
                    }
                } else ToastUtil.showToast("修改昵称不得为空！");
                break;

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a touch-down the keyboard helper runs and then normal dispatch; other events go to
        // the window first and fall back to onTouchEvent, as the default Activity dispatch does.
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

    private void postSelect() {
        HttpEngine.setShopName(token, storeId, name, new Observer<ResultInfo>() {
            @Override
            public void onCompleted() {
                isKeep = true;

            }

            @Override
            public void onError(Throwable e) {
                isKeep = true;
                // The exception message is placed directly in front of the server-busy text in one
                // toast.
                ToastUtil.showToast(e.getMessage() + UIUtils.getContext().getResources().getString(R.string.server_busy));

            }

            @Override
            public void onNext(ResultInfo resultInfo) {
                // Only code 900 counts as success; any other code keeps the screen open with the
                // server's message.
                if (resultInfo.getCode() == 900) {
                    SellerShopCache cache = new SellerShopCache();
                    cache.setStoreName(name);
                    // Writes the new name into every cached row whose storeId and token match the
                    // values loaded in initData.
                    cache.updateAll("storeId = ? and token = ?", "" + storeId, token);
                    finish();
                } else {
                    ToastUtil.showToast(resultInfo.getMsg());
                }

            }
        });
    }


}
