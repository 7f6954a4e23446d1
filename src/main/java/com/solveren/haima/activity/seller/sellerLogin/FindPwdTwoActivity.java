/*
 * Second step of a password reset: takes the phone and code passed in by the caller, has the user
 * type a new password twice, and submits it. Both text watchers refresh the shared oneP and twoP
 * fields from both boxes and call etChange, which enables the submit button only once both hold at
 * least six characters. A submit click compares the two, then postSelect sends code, phone and the
 * first password; isLogin blocks a second request until the observer resets it, and a 900 reply
 * ends the screen with result code 2.
 */
package com.solveren.haima.activity.seller.sellerLogin;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.DataInfo.ValidateCodeInfo;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import rx.Observer;

public class FindPwdTwoActivity extends BaseNormalActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_pwd_one)
    EditText mEtPwdOne;
    @BindView(R.id.iv_pwd_hide_one)
    ImageView mIvPwdHideOne;
    @BindView(R.id.et_pwd_two)
    EditText mEtPwdTwo;
    @BindView(R.id.iv_pwd_hide_two)
    ImageView mIvPwdHideTwo;
    @BindView(R.id.btn_end)
    TextView mBtnEnd;
    private Intent mIntent;
    /**
     * False while the first box is masked; each eye-icon click flips it and swaps the
     * transformation method to match.
     */
    private boolean isOpenOne = false;
    private boolean isOpenTwo = false;
    private String oneP;
    private String twoP;
    private String phone;
    private String code;
    /**
     * Cleared before a request is sent and set back only by the observer's onCompleted or onError,
     * so repeated submit clicks send one request at a time.
     */
    private boolean isLogin = true;

    @Override
    protected void initData() {
        mIntent = new Intent();
        mIntent = getIntent();
        // Appending "" turns a missing extra into the text "null", so phone and code are never
        // null when sent.
        phone = mIntent.getStringExtra("phone") + "";
        code = mIntent.getStringExtra("code") + "";
    }

    @Override
    protected void initListener() {
        mBtnEnd.setEnabled(false);
        mEtPwdOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are reread on every edit so the comparison and length checks see the
                // current text of each box, whichever one changed.
                oneP = mEtPwdOne.getText().toString() + "";
                twoP = mEtPwdTwo.getText().toString() + "";
                // The eye icon shows only while its box has text.
                if (oneP.length() > 0) {
                    mIvPwdHideOne.setVisibility(View.VISIBLE);
                } else {
                    mIvPwdHideOne.setVisibility(View.INVISIBLE);
                }
                etChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtPwdTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                oneP = mEtPwdOne.getText().toString() + "";
                twoP = mEtPwdTwo.getText().toString() + "";
                if (twoP.length() > 0) {
                    mIvPwdHideTwo.setVisibility(View.VISIBLE);
                } else {
                    mIvPwdHideTwo.setVisibility(View.INVISIBLE);
                }
                etChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.find_pwd_two;
    }

    @OnClick({R.id.iv_back, R.id.iv_pwd_hide_one, R.id.iv_pwd_hide_two, R.id.btn_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pwd_hide_one:
                if (!isOpenOne) {
                    mEtPwdOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPwdHideOne.setBackgroundResource(R.mipmap.login_icon_password_on);
                } else {
                    mEtPwdOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPwdHideOne.setBackgroundResource(R.mipmap.login_icon_password_off);
                }
                isOpenOne = !isOpenOne;
                // Swapping the transformation method moves the cursor, so it is put back after the
                // last character.
                mEtPwdOne.setSelection(oneP.length());
                break;
            case R.id.iv_pwd_hide_two:
                if (!isOpenTwo) {
                    mEtPwdTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPwdHideTwo.setBackgroundResource(R.mipmap.login_icon_password_on);
                } else {
                    mEtPwdTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPwdHideTwo.setBackgroundResource(R.mipmap.login_icon_password_off);
                }
                isOpenTwo = !isOpenTwo;
                mEtPwdTwo.setSelection(twoP.length());
                break;
            case R.id.btn_end:
                // Reached only while the button is enabled, so both strings are at least six long;
                // for example "abc123" against "abc124" shows the mismatch toast and sends
                // nothing.
                if (oneP.equals(twoP)) {
                    if (isLogin) {
                        isLogin = false;
                        postSelect();
                    }
                } else {
                    ToastUtil.showToast("两次密码不一致!");
                }
                break;
        }
    }

    /**
     * The 15dp vertical padding is reapplied after each background change because
     * setBackgroundResource can replace the view's padding with the drawable's own. Example: five
     * characters in the first box keeps the button disabled whatever the second holds.
     */
    private void etChange() {
        if (oneP.length() < 6) {
            mBtnEnd.setEnabled(false);
            mBtnEnd.setBackgroundResource(R.drawable.btn_login_bg);
            mBtnEnd.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
        } else if (twoP.length() < 6) {
            mBtnEnd.setEnabled(false);
            mBtnEnd.setBackgroundResource(R.drawable.btn_login_bg);
            mBtnEnd.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
        } else {
            mBtnEnd.setEnabled(true);
            mBtnEnd.setBackgroundResource(R.drawable.btn_login_selector);
            mBtnEnd.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
        }
    }

    private void postSelect() {
        HttpEngine.findPwd(code, phone, oneP, new Observer<ValidateCodeInfo>() {
            @Override
            public void onCompleted() {
                isLogin = true;
            }

            @Override
            public void onError(Throwable e) {
                isLogin = true;
                // isLogin is reset before the toast so the user can retry; the exception message
                // is prefixed to the server-busy text.
                ToastUtil.showToast(e.getMessage() + UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(ValidateCodeInfo validateCodeInfo) {
                // 900 is the only reply code treated as success; any other code shows the server's
                // message and leaves the screen open, with onCompleted re-enabling submit.
                if (validateCodeInfo.getCode() == 900) {
                    ToastUtil.showToast("修改成功！");
                    // mIntent is the incoming intent, so the caller gets its own phone and code
                    // extras back with result code 2.
                    setResult(2, mIntent);
                    finish();
                } else {
                    ToastUtil.showToast(validateCodeInfo.getMsg());
                }

            }
        });
    }
}
