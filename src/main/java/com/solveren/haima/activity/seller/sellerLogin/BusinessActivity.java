/*
 * Phone-and-code login screen for sellers. Each edit in either field runs etChange, which caches
 * both texts and enables login only while the phone passes PwdRuleUtil.newPhone and the code
 * passes checkCode. Requesting a code needs a chosen country and a valid phone, and goes to
 * BusinessPresenter.send. Its SendSuccess callback starts the button countdown, and login goes to
 * next. The country list and registration share request code 1, and onActivityResult tells them
 * apart by whether the result carries data.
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

import com.solveren.haima.Model.BusinessModel;
import com.solveren.haima.Presenter.BusinessPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.activity.seller.sellerLogin.register.AccountBaseActivity;
import com.solveren.haima.activity.seller.sellerManager.SellerHomeActivity;
import com.solveren.haima.contract.BusinessContract;
import com.solveren.haima.util.PwdRuleUtil;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CounterDownButton;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class BusinessActivity extends BaseNormalActivity implements BusinessContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_change_type)
    TextView mTvChangeType;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.ll_change_country)
    RelativeLayout mLlChangeCountry;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_phone_del)
    ImageView mIvPhoneDel;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.tv_country_name)
    TextView mTvCountryName;
    @BindView(R.id.btn_code)
    CounterDownButton mBtnCode;
    @BindView(R.id.btn_register)
    TextView mBtnRegister;
    /**
     * Last phone and code text read by etChange; the click handlers use these cached values
     * instead of reading the fields again.
     */
    private String phone;
    private String iCode;

    private BusinessPresenter mPresenter;
    private WeakReference<BusinessActivity> mReference;

    private Intent mIntent;
    /**
     * Dialing prefix sent with the phone number; it starts as "86" and is replaced from a country
     * list result.
     */
    private String mNtac;
    /**
     * Country name from the last country list result. It is only assigned in onActivityResult, and
     * requesting a code is refused while it is empty.
     */
    private String country;

    @Override
    protected void initData() {

        mIntent = new Intent();

        mNtac = "86";

        mReference = new WeakReference<>(this);

        mPresenter = new BusinessPresenter(mReference.get(), new BusinessModel(), mReference.get());

    }


    @Override
    protected void initListener() {
        // Login starts disabled and only etChange re-enables it, once both inputs pass their
        // checks.
        mBtnLogin.setEnabled(false);
        mEtPhone.addTextChangedListener(new TextWatcher() {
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
        mEtCode.addTextChangedListener(new TextWatcher() {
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
    }

    private void etChange() {
        phone = mEtPhone.getText().toString();
        iCode = mEtCode.getText().toString();
        boolean b = PwdRuleUtil.newPhone(phone);
        if (b) {
            mIvPhoneDel.setVisibility(View.VISIBLE);
        } else {
            mIvPhoneDel.setVisibility(View.INVISIBLE);
            // An invalid phone also clears any running countdown, so changing the number after a
            // send resets the code button.
            mBtnCode.clearCountDown();
        }

        // Invalid phone: disabled whatever the code. Valid phone with a code that checkCode
        // rejects: disabled. Both accepted: enabled.
        if (!b) {
            upButton(false);
        } else {
            if (!PwdRuleUtil.checkCode(iCode)) {
                upButton(false);
            } else {
                upButton(true);
            }
        }
    }

    private void upButton(boolean b) {
        mBtnLogin.setEnabled(b);
        if (b) {
            mBtnLogin.setBackgroundResource(R.drawable.btn_login_selector);
        } else {
            mBtnLogin.setBackgroundResource(R.drawable.btn_login_bg);
        }
        // The padding is applied again after the background change, because setting a background
        // drawable can replace a view's padding. 15dp is converted to pixels for the screen
        // density.
        int dp = UIUtils.dp2px(15.0F);
        mBtnLogin.setPadding(0, dp, 0, dp);
    }


    @OnClick({R.id.btn_register,R.id.btn_code, R.id.iv_back, R.id.iv_phone_del, R.id.ll_change_country, R.id.tv_change_type, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Registration uses request code 1, like the country list, so its result also lands in
            // case 1 of onActivityResult.
            case R.id.btn_register:
                mIntent = new Intent(BusinessActivity.this,AccountBaseActivity.class);
                startActivityForResult(mIntent,1);
                break;
            case R.id.btn_code:
                // The country check comes first, so with no country picked the phone is not
                // validated at all.
                if (StringUtils.isEmpty(country)) {
                    ToastUtil.showToast("请先选择区号");
                    return;
                }
                if (PwdRuleUtil.newPhone(phone)) {
                    mPresenter.send(mNtac, phone);
                } else {
                    ToastUtil.showToast("请先填写正确的手机号");
                }
                break;
            case R.id.btn_login:
                // Login is only enabled when etChange accepted the phone and code, so this passes
                // the values checked there.
                mPresenter.next(iCode, mNtac, phone);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone_del:
                // Clearing the text also fires the phone watcher, which runs etChange again and
                // disables login.
                mEtPhone.getText().clear();
                mIvPhoneDel.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_change_country:
                mIntent = new Intent(BusinessActivity.this,CountryListActivity.class);
                mIntent.putExtra("mNtac",mNtac);
                startActivityForResult(mIntent,1);
                break;
            case R.id.tv_change_type:
                mIntent = new Intent(BusinessActivity.this,PwdLoginActivity.class);
                startActivity(mIntent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            switch (resultCode){
                case 1://返回数据
                    if (data==null){
                        // Registration (PhoneCheckPresenter) answers 1 without data: enter the home.
                        mIntent = new Intent(BusinessActivity.this,SellerHomeActivity.class);
                        startActivity(mIntent);
                        finish();
                        return;
                    }
                    // A result with data must carry a "country" extra, otherwise requireNonNull
                    // throws. The prefix and name are only replaced when the chosen country
                    // differs from the current one.
                    if (!Objects.requireNonNull(data.getStringExtra("country")).equals(country)){
                        mNtac = data.getStringExtra("mNtac")+"";
                        country = data.getStringExtra("country")+"";
                        if (!StringUtils.isEmpty(country)){
                            mTvCountryName.setText(country);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }




    @Override
    public void SendSuccess() {
        mBtnCode.startCountDown(60);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed, so it does not keep running for a
        // finished activity.
        mBtnCode.stopCountDown();
    }

    //点击其他位置隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down hides the keyboard; the event is then handled by the normal Activity
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            UIUtils.hideEditInput(mReference.get(), ev);
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.business_login_phone;
    }

}
