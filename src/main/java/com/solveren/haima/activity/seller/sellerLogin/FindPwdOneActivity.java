/*
 * Handles the first step of seller password recovery. The user enters a phone number with a
 * country dialing code, requests a verification code and submits it for checking. Text watchers
 * keep phone and pwd (which holds the typed verification code) in step with the fields and enable
 * the submit button through etChange. The country row opens CountryListActivity under request code
 * 1, and its result updates mNtac. btn_code sends a code for mNtac and phone; btn_login checks pwd
 * against them and, on code 900, opens FindPwdTwoActivity, also under request code 1.
 */
package com.solveren.haima.activity.seller.sellerLogin;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.PwdRuleUtil;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CounterDownButton;

import rx.Observer;

/**
 * Description: 销售端找回密码一
 *
 */

public class FindPwdOneActivity extends BaseNormalActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_country_name)
    TextView mTvCountryName;
    @BindView(R.id.ll_change_country)
    RelativeLayout mLlChangeCountry;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_phone_del)
    ImageView mIvPhoneDel;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_code)
    CounterDownButton mBtnCode;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;

    private Intent mIntent;
    /**
     * Country dialing code without a "+". initData starts it at "86" and a country pick replaces
     * it.
     */
    private String mNtac;

    private String phone;
    /**
     * Holds the verification code text, not a password. etChange refreshes it and postSelect(1)
     * sends it.
     */
    private String pwd;
    private String country;
    /**
     * True while no code check is running. btn_login sets it false, and only the check's
     * onCompleted or onError set it back.
     */
    private boolean isLogin = true;

    @Override
    protected void initData() {
        mIntent = new Intent();
        mNtac = "86";
    }

    @Override
    protected void initListener() {
        // Starts disabled; only etChange enables it.
        mBtnLogin.setEnabled(false);
        //账号输入监听事件
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                phone = mEtPhone.getText().toString();
                // Four or more characters reveal the delete icon and the code row. For example,
                // "1381" shows them, while "138" keeps them hidden and also clears any running
                // countdown.
                if (phone.length() > 3) {
                    //显示账号输入框的叉
                    mIvPhoneDel.setVisibility(View.VISIBLE);
                    mLlCode.setVisibility(View.VISIBLE);
                } else {
                    //隐藏账号输入框的叉
                    mIvPhoneDel.setVisibility(View.INVISIBLE);
                    mBtnCode.clearCountDown();
                    mLlCode.setVisibility(View.INVISIBLE);
                }

                etChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads phone again because etChange calls phone.length(); if the code field is
                // typed into first, phone would otherwise still be null.
                phone = mEtPhone.getText().toString();
                etChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Enables submit only when the phone has at least 4 characters and PwdRuleUtil.checkPwd
     * accepts the code text. Each branch sets the padding again after changing the background,
     * because a new background drawable can replace the view's padding.
     */
    private void etChange() {

        pwd = mEtCode.getText().toString();
        if (phone.length() < 4) {
            mBtnLogin.setEnabled(false);
            mBtnLogin.setBackgroundResource(R.drawable.btn_login_bg);
            mBtnLogin.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
        } else {
            if (!PwdRuleUtil.checkPwd(pwd)) {
                mBtnLogin.setEnabled(false);
                mBtnLogin.setBackgroundResource(R.drawable.btn_login_bg);
                mBtnLogin.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
            } else {
                mBtnLogin.setEnabled(true);
                mBtnLogin.setBackgroundResource(R.drawable.btn_login_selector);
                mBtnLogin.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_phone_del, R.id.btn_code, R.id.ll_change_country, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone_del:
                mEtPhone.getText().clear();
                mIvPhoneDel.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_code:
                if (StringUtils.isEmpty(mNtac)) {
                    ToastUtil.showToast("请先选择地区号");
                } else {
                    postSelect(0);
                }
                break;
            case R.id.ll_change_country:
                //切换国家
                mIntent = new Intent(this, CountryListActivity.class);
                // Passing the current code lets the list preselect the matching country.
                mIntent.putExtra("mNtac", mNtac);
                startActivityForResult(mIntent, 1);
                break;
            case R.id.btn_login:
                //防止重复提交
                if (isLogin) {
                    // Cleared before the request, so a second tap is ignored until the check's
                    // observer sets it back.
                    isLogin = false;
                    postSelect(1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by the country list and step two, so the result code tells them
        // apart. A result of 1 carries a new country, 2 closes this screen as well, and anything
        // else, such as a cancelled pick, is ignored without reading data.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1://点击切换地区事件
                    // country starts null, so the first pick always counts as a change. Picking
                    // the same country again leaves mNtac and the label unchanged.
                    if (!data.getStringExtra("country").equals(country)) {
                        mNtac = data.getStringExtra("mNtac") + "";
                        country = data.getStringExtra("country") + "";
                        if (!StringUtils.isEmpty(country)) {
                            mTvCountryName.setText(country);
                        }
                    }
                    break;
                case 2:
                    finish();
                    break;
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.find_pwd_one;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the button's countdown when the screen is destroyed.
        mBtnCode.stopCountDown();
    }

    //按下时处理输入框外的点击，其余事件交给窗口分发
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            UIUtils.hideEditInput(this, ev);
            //返回原来的事件处理流程
            return super.dispatchTouchEvent(ev);
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // When no view consumes the event, the activity's own onTouchEvent receives it, as in the
        // default dispatch.
        return onTouchEvent(ev);
    }

    private void postSelect(int i) {
        switch (i) {
            case 0://发送验证码 (m_login/language, checked later by codeCheck)
                // Sends mNtac and phone as they are when the button is tapped. A 900 code starts
                // the 60-second countdown on the button; any other code shows the server's
                // message.
                HttpEngine.getLanguage(mNtac, phone, new Observer<GetCodeInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("e:" + e.getMessage());
                        ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    public void onNext(GetCodeInfo getCodeInfo) {
                        if (getCodeInfo.getCode() == 900) {
                            mBtnCode.startCountDown(60);
                        } else {
                            ToastUtil.showToast(getCodeInfo.getMsg());
                        }
                    }
                });
                break;
            case 1://核对验证码
                // Checks the typed code against the same country code and phone used to request
                // it.
                HttpEngine.codeCheck(pwd, mNtac, phone, new Observer<GetCodeInfo>() {
                    @Override
                    public void onCompleted() {
                        isLogin = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLogin = true;
                        LogUtils.i("e:" + e.getMessage());
                        ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    public void onNext(GetCodeInfo getCodeInfo) {
                        if (getCodeInfo.getCode() == 900) {
                            // Stops the countdown before moving on. The extra named "code" carries
                            // the country dialing code, not the verification code.
                            mBtnCode.clearCountDown();
                            mIntent = new Intent(FindPwdOneActivity.this, FindPwdTwoActivity.class);
                            mIntent.putExtra("phone", phone);
                            mIntent.putExtra("code", mNtac);
                            startActivityForResult(mIntent, 1);
                        } else {
                            //核对验证码失败
                            ToastUtil.showToast(getCodeInfo.getMsg());
                        }

                    }
                });
                break;
        }

    }
}
