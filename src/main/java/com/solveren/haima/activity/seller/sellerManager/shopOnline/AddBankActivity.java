/*
 * Form for binding a bank card, taking the token, id and phone details from the first
 * SellerShopCache row loaded with LitePal. The bank name arrives from another screen through
 * onActivityResult, a verification code request goes through the presenter's send, and SendSuccess
 * starts a 60 second countdown on the code button. Submitting checks the fields in a fixed order
 * and calls bindBankCard, sending the trade password only when the isTradePsw extra is true and
 * null otherwise. The back icon and the hardware back key both route through the presenter's
 * onClick with the iv_back id.
 */
package com.solveren.haima.activity.seller.sellerManager.shopOnline;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.Model.AddBankModel;
import com.solveren.haima.Presenter.AddBankPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.contract.AddBankContract;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CustomCounterButton;

import java.lang.ref.WeakReference;
import java.util.List;

import org.litepal.LitePal;

/**
 * 添加银行卡
 */
public class AddBankActivity extends BaseNormalActivity implements AddBankContract.View {
    private ImageView mIvBack;
    private TextView mTvBankName, mTvPhone, mTvSubmission;
    private EditText mEtAddress, mEtName, mEtId, mEtPassword, mEtCode;
    private CustomCounterButton mBtnCode;
    private AddBankPresenter mPresenter;
    /**
     * Loaded once in initData; every use reads index 0, so at least one cached row must exist when
     * this screen opens.
     */
    private List<SellerShopCache> mSellerCacheList;
    /**
     * Kept so dispatchTouchEvent can pass the activity to UIUtils.hideEditInput.
     */
    private WeakReference<AddBankActivity> reference;
    private String bankName;
    /**
     * Position returned with the chosen bank and passed back when the bank field is tapped again;
     * -1 means none has been chosen yet.
     */
    private int po = -1;
    private LinearLayout mLlPassword;
    /**
     * Defaults to true, so the password row is shown unless the intent extra is false.
     */
    private boolean isTradePsw = true;

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvBankName = (TextView) findViewById(R.id.tv_bank_name);
        mEtAddress = (EditText) findViewById(R.id.et_address);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtId = (EditText) findViewById(R.id.et_id);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mBtnCode = (CustomCounterButton) findViewById(R.id.btn_code);
        mTvSubmission = (TextView) findViewById(R.id.tv_submission);
        mLlPassword = (LinearLayout) findViewById(R.id.ll_password);
    }

    @Override
    protected void initData() {
        initView();
        mSellerCacheList = LitePal.findAll(SellerShopCache.class);
        reference = new WeakReference<>(this);
        mPresenter = new AddBankPresenter(reference.get(), new AddBankModel(), reference.get());
        // Fills the phone line by formatting getMntac and getMphone of the cached row into the
        // add_bank_phone string.
        mTvPhone.setText(String.format(getResources().getString(R.string.add_bank_phone), mSellerCacheList.get(0)
                .getMntac(), mSellerCacheList.get(0).getMphone()));
        isTradePsw = getIntent().getBooleanExtra("isTradePsw", true);
        if (isTradePsw) {
            mLlPassword.setVisibility(View.VISIBLE);
        } else {
            mLlPassword.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // The back icon delegates to the presenter with position 0 rather than finishing here.
        mIvBack.setOnClickListener(view -> mPresenter.onClick(R.id.iv_back, 0));
        mTvBankName.setOnClickListener(view -> mPresenter.onClick(R.id.tv_bank_name, po));
        mBtnCode.setOnClickListener(view -> mPresenter.send());
        mTvSubmission.setOnClickListener(view -> {
            String address = "" + mEtAddress.getText().toString();
            String id = "" + mEtId.getText().toString();
            String code = "" + mEtCode.getText().toString();
            String password = "" + mEtPassword.getText().toString();
            String name = "" + mEtName.getText().toString();
            // Stops at the first empty field, so each tap shows at most one toast; bankName stays
            // unset until a bank is picked in onActivityResult.
            if (StringUtils.isEmpty(address)) {
                ToastUtil.showToast("开户支行不能为空！");
            } else if (StringUtils.isEmpty(id)) {
                ToastUtil.showToast("银行卡号不能为空！");
            } else if (StringUtils.isEmpty(code)) {
                ToastUtil.showToast("验证码不能为空！");
            } else if (StringUtils.isEmpty(name)) {
                ToastUtil.showToast("收款人姓名不能为空！");
            } else if (StringUtils.isEmpty(bankName)) {
                ToastUtil.showToast("银行名称不能为空！");
            } else {
                // When isTradePsw is false the password row is hidden, its text is ignored and
                // null is sent in its place.
                if (isTradePsw) {
                    if (StringUtils.isEmpty(password)) {
                        ToastUtil.showToast("交易密码不能为空！");
                    } else {
                        mPresenter.bindBankCard(mSellerCacheList.get(0).getToken(), mSellerCacheList.get(0).getMid()
                                , address, bankName, id, code, mSellerCacheList.get(0).getMntac()
                                , mSellerCacheList.get(0).getMphone(), password, name);
                    }
                } else {
                    mPresenter.bindBankCard(mSellerCacheList.get(0).getToken(), mSellerCacheList.get(0).getMid()
                            , address, bankName, id, code, mSellerCacheList.get(0).getMntac()
                            , mSellerCacheList.get(0).getMphone(), null, name);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the event goes to UIUtils.hideEditInput before normal dispatch; other
        // actions go to the window first and fall back to onTouchEvent if nothing there handles
        // them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            UIUtils.hideEditInput(reference.get(), ev);
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result of super.onKeyDown is returned whatever the key, so the default back
            // handling still runs after the presenter call.
            mPresenter.onClick(R.id.iv_back, 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 409 and an Intent is handled; any other result
        // leaves the bank fields unchanged.
        if ((requestCode == 1) && (resultCode == 409) && (data != null)) {
            bankName = "" + data.getStringExtra("cName");
            po = data.getIntExtra("po", -1);
            // Switches the label to a dark text colour once a chosen bank name replaces the hint.
            mTvBankName.setTextColor(Color.parseColor("#252A2E"));
            mTvBankName.setText(bankName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the screen is destroyed.
        mBtnCode.stopCountDown();
    }

    @Override
    public void SendSuccess() {
        // Starts a 60 second countdown shown in the grey "#AFAFAF" and moves focus to the code
        // field for entry.
        mBtnCode.startCountDown(60, "#AFAFAF");
        mEtCode.requestFocus();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.add_bank;
    }

}
