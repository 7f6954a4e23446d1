/*
 * Shows the phone number and country stored in the first cached BuyerLoginCache row, and lets the
 * user request a verification code and then register with that code and a wx value. initData reads
 * the cache and builds a PhoneCheckPresenter that serves as both the context and the view
 * callback. initListener then connects the back icon, the code button and the register button to
 * that presenter. When a code request succeeds, the presenter calls Success, which starts the
 * button's 60-second countdown; onDestroy stops it.
 */
package com.solveren.haima.activity.seller.sellerLogin.register;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Model.PhoneCheckModel;
import com.solveren.haima.Presenter.PhoneCheckPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.contract.PhoneCheckContract;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CustomCounterButton;

import java.lang.ref.WeakReference;
import java.util.List;

import org.litepal.LitePal;

public class AccountBaseActivity extends BaseNormalActivity implements PhoneCheckContract.View{
    private EditText mEtCode,mEtWx;
    private TextView mTvArea,mTvPhone,mBtnRegister;
    private CustomCounterButton mBtnCode;
    private ImageView mIvBack;
    private String mCountry,mNtac,mPhone;
    private WeakReference<AccountBaseActivity> mReference;
    private PhoneCheckPresenter mPresenter;
    /**
     * Every use reads index 0, so at least one cached row must exist; an empty table makes get(0)
     * throw IndexOutOfBoundsException.
     */
    private List<BuyerLoginCache> mCaches;
    @Override
    public int getLayoutRes() {
        return R.layout.account_base;
    }

    @Override
    protected void initData() {
        initView();
        //获取缓存的手机号和国家区号
        mCaches = LitePal.findAll(BuyerLoginCache.class);
        mNtac = mCaches.get(0).getdCode();
        mPhone = mCaches.get(0).getPhone();
        mCountry = mCaches.get(0).getcName();
        mTvArea.setText(mCountry);
        // The label is a plus sign, the area code, the space string resource and the number, so
        // code 86 and number 1380000 show as "+86", the space text, then "1380000".
        mTvPhone.setText("+"+mNtac+getResources().getString(R.string.space)+mPhone);
        mReference = new WeakReference<>(this);
        // The activity itself is passed twice, as context and as view, taken from the weak
        // reference right after it is created.
        mPresenter = new PhoneCheckPresenter(mReference.get(),new PhoneCheckModel(),mReference.get());

    }

    @Override
    protected void initListener() {
        //关闭
        mIvBack.setOnClickListener(view -> mPresenter.back());
        //获取验证码
        mBtnCode.setOnClickListener(view -> mPresenter.getLanguage(mNtac,mPhone));

        mBtnRegister.setOnClickListener(view -> {
            String code = mEtCode.getText().toString();
            String wx = mEtWx.getText().toString();
            // The UID is parsed at click time, so a cached UID that is not a decimal integer makes
            // parseInt throw NumberFormatException inside the click handler.
            mPresenter.Register(Integer.parseInt(mCaches.get(0).getUID()),code,mCountry,mNtac,mPhone,wx);
        });



    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvArea = findViewById(R.id.tv_area);
        mTvPhone = findViewById(R.id.tv_phone);
        mEtCode = findViewById(R.id.et_code);
        mBtnCode = findViewById(R.id.btn_code);
        mEtWx = findViewById(R.id.et_wx);
        mBtnRegister = findViewById(R.id.btn_register);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                mPresenter.back();
                break;
        }
        // The back key is routed to the presenter, and the event then still reaches the default
        // handling because it is not consumed here.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any countdown that Success started, once the activity is destroyed.
        mBtnCode.stopCountDown();
    }

    @Override
    public void Success() {
        //请求成功后，开始计时，60s
        mBtnCode.startCountDown(60,"#AFAFAF");
        mEtCode.requestFocus();//获取焦点
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //为了使点击键盘外可以隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN hides the keyboard, before the normal dispatch.
            UIUtils.hideEditInput(mReference.get(), ev);
            return super.dispatchTouchEvent(ev);
        }
        // 获取页面触点
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
