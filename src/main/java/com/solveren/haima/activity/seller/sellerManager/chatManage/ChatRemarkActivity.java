/*
 * Lets the seller edit the shop's chat greeting and save it to the server. initData reads the
 * token, store id and current greeting from the first cached shop row, prefills the editor and
 * sets the character counter. The save button posts the text through HttpEngine.setContent, and on
 * a success code the same greeting is written back to the local cache before the screen closes.
 * isKeep is shared between the click handler and the request callbacks so that only one request
 * runs at a time.
 */
package com.solveren.haima.activity.seller.sellerManager.chatManage;

import android.text.Editable;
import android.text.InputFilter;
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
import com.solveren.haima.view.EnglishCharFilter;

import java.util.List;

import org.litepal.LitePal;

import rx.Observer;

/**
 * Describe:开场白修改
 */
public class ChatRemarkActivity extends BaseNormalActivity {
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvKeep;
    private EditText mEtIntroduce;
    private TextView mTvNumber;
    private String context = "";
    private String token;
    private long storeId;

    /**
     * Cleared when a request starts and set back in onCompleted or onError, so taps during a
     * pending save are dropped.
     */
    private boolean isKeep = true; //防止重复点击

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
        mTvTitle.setText(getResources().getString(R.string.chat_remark));
        List<SellerShopCache> list = LitePal.findAll(SellerShopCache.class);
        // With no cached shop row, token stays null, storeId stays 0 and the editor starts empty.
        if (list.size() > 0) {
            context = "" + list.get(0).getTspContent();
            token = "" + list.get(0).getToken();
            storeId = list.get(0).getStoreId();
            if (!StringUtils.isEmpty(context)) {
                mEtIntroduce.setText(context);
                // Puts the cursor after the last character of the prefilled greeting.
                mEtIntroduce.setSelection(context.length());
            }
        }
        mTvNumber.setText(String.format(getResources().getString(R.string.chat_remark_number), "" + mEtIntroduce.getText().length())); // no greeting: 0, not "null".length()
        EnglishCharFilter englishCharFilter = new EnglishCharFilter(340);
        mEtIntroduce.setFilters(new InputFilter[]{englishCharFilter});
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(view -> finish());

        mTvKeep.setOnClickListener(v -> {
            context = "" + mEtIntroduce.getText().toString();
            // Empty text shows a toast and sends nothing; for example, typing "hi" passes this
            // check and posts "hi" if no save is pending.
            if (!StringUtils.isEmpty(context)) {
                if (isKeep) {
                    isKeep = false;
                    postSelect();
                }
            } else {
                ToastUtil.showToast("修改开场白不得为空！");
            }
        });

        mEtIntroduce.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refreshes the counter on each edit, so the text "hello" shows 5.
                mTvNumber.setText(String.format(getResources().getString(R.string.chat_remark_number), "" + mEtIntroduce.getText().toString().length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 按下时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch-down first hides the soft keyboard and then goes through the normal dispatch.
        // Other events go to the window and fall back to onTouchEvent, the same order the default
        // Activity dispatch uses.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            UIUtils.hideEditInput(this, ev);
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 设置开场白
     */
    private void postSelect() {
        HttpEngine.setContent(token, storeId, context, new Observer<ResultInfo>() {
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
                // 900 is the code treated as success: the greeting is saved into every cached row
                // matching this store id and token, and the activity finishes. Any other code
                // shows the server's message and keeps the editor open.
                if (resultInfo.getCode() == 900) {
                    SellerShopCache s = new SellerShopCache();
                    s.setTspContent(context);
                    s.updateAll("storeId = ? and token = ?", "" + storeId, token);
                    finish();
                } else {
                    ToastUtil.showToast(resultInfo.getMsg());
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.modify_brief;
    }
}
