/*
 * Collects a phone number and a verification code, then passes them to BindingPhonePresenter. Text
 * watchers on both fields call etChange, which caches the entries in pNo and pwd and enables the
 * submit button only when both pass PwdRuleUtil checks. The phone check depends on the current
 * dialing code DCODE. The send-code and submit clicks pass the cached values and country fields to
 * the presenter, which reports back through SendSuccess. onActivityResult applies a country picked
 * in ChangeCountryActivity under request code 55, then revalidates.
 */
package com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.resetPhoneActivity;

import android.content.Intent;
import android.os.Bundle;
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

import com.solveren.haima.Model.BindingPhoneModel;
import com.solveren.haima.Presenter.BindingPhonePresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.activity.buyerLogin.ChangeCountryActivity;
import com.solveren.haima.contract.BindingPhoneContract;
import com.solveren.haima.util.PwdRuleUtil;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CounterDownButton;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 绑定或修改手机号
 */
public class BindingPhoneActivity extends BaseNetActivity implements BindingPhoneContract.View {

    @BindView(R.id.btn_country)
    TextView mBtnCountry;
    @BindView(R.id.EditText_phone_Account)
    EditText mEditTextPhoneAccount;
    @BindView(R.id.iv_phone_del)
    ImageView mIvPhoneDel;
    @BindView(R.id.et_Pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_pwd_del)
    ImageView mIvPwdDel;
    @BindView(R.id.phone_CounterDownButton)
    CounterDownButton mPhoneCounterDownButton;
    @BindView(R.id.btn_phone)
    TextView mBtnPhone;
    /**
     * Extra "type" from the launching intent, passed unchanged as the first argument of the
     * presenter's next call.
     */
    private String type;
    private Intent mIntent;
    private BindingPhonePresenter mPresenter;
    /**
     * Weak reference to this activity; its referent is handed to the presenter and to
     * UIUtils.hideEditInput.
     */
    private WeakReference<BindingPhoneActivity> mReference;
    /**
     * Latest phone and code text, refreshed by etChange on every edit, so the submit click sends
     * the values that were last validated.
     */
    private String pNo;
    private String pwd;
    /**
     * Dialing code, country code and country name. They start at "86", "CN" and a fixed name in
     * initData and change only through the ChangeCountryActivity result.
     */
    private String DCODE;
    private String CCODE;
    private String cName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_phone);
    }

    /**
     * 初始化标题
     */
    @Override
    protected void initView() {
        initTitleBar(true, true, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, getResources().getString(R.string.binding_phone), getResources().getColor(R.color.seller_text));
    }

    /**
     * 获取Intent
     */
    @Override
    protected void initData() {
        mIntent = new Intent();
        mIntent = getIntent();
        // Appending "" means type is never null, even when the extra is absent.
        type = mIntent.getStringExtra("type") + "";
        mReference = new WeakReference<>(this);
        mPresenter = new BindingPhonePresenter(mReference.get(), new BindingPhoneModel(), mReference.get());
        DCODE = "86";
        CCODE = "CN";
        cName = "中国大陆";
        // The country button always shows the dialing code, here the default.
        mBtnCountry.setText(DCODE);
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        // The submit button starts disabled; only etChange turns it on, once both fields pass
        // their checks.
        mBtnPhone.setEnabled(false);
        mEditTextPhoneAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The clear icon is visible only while its field has focus.
        mEditTextPhoneAccount.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mIvPhoneDel.setVisibility(View.INVISIBLE);
            } else {
                mIvPhoneDel.setVisibility(View.VISIBLE);
            }
        });

        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mIvPwdDel.setVisibility(View.INVISIBLE);
            } else {
                mIvPwdDel.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 监听编辑框变化
     */
    private void etChange() {
        // Reads both fields on every change, so editing either field re-checks the pair.
        pNo = mEditTextPhoneAccount.getText().toString();
        pwd = mEtPwd.getText().toString();
        // The phone rule depends on DCODE: isPhone applies when it is "86", newPhone for any other
        // code. A failing number disables the button without looking at the code field.
        if (DCODE.equals("86")) {
            if (!PwdRuleUtil.isPhone(pNo)) {
                upButton(false);
                return;
            }
        } else {
            if (!PwdRuleUtil.newPhone(pNo)) {
                upButton(false);
                return;
            }
        }
        // With a valid number, the button state follows checkCode on the code text alone.
        if (!PwdRuleUtil.checkCode(pwd)) {
            upButton(false);
        } else {
            upButton(true);
        }
    }

    /**
     * 改变登录按钮状态
     */
    private void upButton(boolean upData) {
        mBtnPhone.setEnabled(upData);
        if (upData) {
            mBtnPhone.setBackgroundResource(R.drawable.btn_login_selector);
        } else {
            mBtnPhone.setBackgroundResource(R.drawable.btn_login_not);
        }
        // Padding is reapplied after each background change, because swapping the background
        // drawable can replace the view's padding.
        mBtnPhone.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
    }

    /**
     * 控件事件
     */
    @OnClick({R.id.iv_phone_del, R.id.iv_pwd_del, R.id.btn_phone, R.id.btn_country, R.id.phone_CounterDownButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_del:
                mEditTextPhoneAccount.getText().clear();
                mIvPhoneDel.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_pwd_del:
                mEtPwd.getText().clear();
                mIvPwdDel.setVisibility(View.INVISIBLE);
                break;
            // Validates the number with the same DCODE-dependent rule as etChange before asking
            // the presenter to send a code. On failure, only a toast is shown and nothing is sent.
            case R.id.phone_CounterDownButton:
                pNo = mEditTextPhoneAccount.getText().toString();
                if (DCODE.equals("86")) {
                    if (!PwdRuleUtil.isPhone(pNo)) {
                        ToastUtil.showToast("手机号格式错误");
                        return;
                    }
                } else {
                    if (!PwdRuleUtil.newPhone(pNo)) {
                        ToastUtil.showToast("手机号格式错误");
                        return;
                    }
                }
                mPresenter.send(pNo, DCODE, CCODE);
                break;
            // Clicks arrive only while the button is enabled, so pNo and pwd hold the values
            // etChange last accepted.
            case R.id.btn_phone:
                mPresenter.next(type, pNo, DCODE, CCODE, pwd, cName);
                break;
            case R.id.btn_country:
                // Opens the country picker with the current dialing code under request code 55;
                // the answer is handled in onActivityResult.
                mIntent = new Intent(this, ChangeCountryActivity.class);
                mIntent.putExtra("DCODE", DCODE);
                startActivityForResult(mIntent, 55);
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码成功
     */
    @Override
    public void SendSuccess() {
        // Called back once a code has been sent. It starts the button's countdown from 60 and
        // moves focus to the code field for entry.
        mPhoneCounterDownButton.startCountDown(60);
        mEtPwd.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A country pick is applied only when both the request code and the result code are 55.
        if (requestCode == 55 && resultCode == 55) {
            if (!Objects.requireNonNull(data.getStringExtra("DCODE")).equals(DCODE)) {
                DCODE = data.getStringExtra("DCODE") + "";
            }
            if (!Objects.requireNonNull(data.getStringExtra("CCODE")).equals(CCODE)) {
                CCODE = data.getStringExtra("CCODE") + "";
            }
            if (!Objects.requireNonNull(data.getStringExtra("cName")).equals(cName)) {
                cName = data.getStringExtra("cName") + "";
            }
            mBtnCountry.setText(DCODE);
            // The phone field is capped at 11 characters for "86" and 20 otherwise. etChange then
            // reruns, because the phone rule and the button state depend on the new DCODE.
            if (DCODE.equals("86")) {
                mEditTextPhoneAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                mEditTextPhoneAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
            etChange();
        }
        // For request code 1, result 1 or 2 is passed on to this activity's caller and the screen
        // closes; any other result code leaves it open.
        if (requestCode == 1) {
            if (resultCode == 1) {
                setResult(1);
                finish();
            } else if (resultCode == 2) {
                setResult(2);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the screen is destroyed.
        mPhoneCounterDownButton.stopCountDown();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        /*
         * 按下时隐藏软键盘
         */
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On each press the soft keyboard is handled by UIUtils, and the event is then
            // dispatched normally.
            UIUtils.hideEditInput(mReference.get(), event);
            return super.dispatchTouchEvent(event);
        } else {
            // Other actions follow the default Activity path: the window handles the event first,
            // and onTouchEvent runs only if the window did not consume it.
            if (this.getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return this.onTouchEvent(event);
        }
    }
}
