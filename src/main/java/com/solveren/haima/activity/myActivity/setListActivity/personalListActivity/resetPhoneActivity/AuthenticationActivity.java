/*
 * Takes a code typed by the user and then either cancels the account or moves on to
 * ResetPwdActivity. initData reads the phone, dial code and country code from the first
 * BuyerLoginCache record, shows the phone masked, and picks the button text from the "type" extra.
 * The counter button passes those values to the presenter's send. The countdown starts in
 * SendSuccess, and the next button stays disabled until PwdRuleUtil.checkCode accepts the typed
 * text. With type "2" the text goes to the presenter's logout; with any other type it goes to
 * ResetPwdActivity as "vCode" under request code 2.
 */
package com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.resetPhoneActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Model.AuthenticationModel;
import com.solveren.haima.Presenter.AuthenticationPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.resetPwdActivity.ResetPwdActivity;
import com.solveren.haima.contract.AuthenticationContract;
import com.solveren.haima.util.PwdRuleUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CounterDownButton;

import java.lang.ref.WeakReference;
import java.util.List;

import org.litepal.LitePal;

/**
 * Description:身份验证
 */

public class AuthenticationActivity extends BaseNetActivity implements AuthenticationContract.View {

    private AuthenticationPresenter mPresenter;




    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_Pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_pwd_del)
    ImageView mIvPwdDel;
    @BindView(R.id.phone_CounterDownButton)
    CounterDownButton mPhoneCounterDownButton;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    private Intent mIntent;
    /**
     * Default "1"; initData overwrites it from the intent before any click can read it.
     */
    private String type="1";

    /**
     * pwd holds the current text of mEtPwd, updated on each change, and it is what the next button
     * submits.
     */
    private String dCode, cCode, pNo, pwd;
    private WeakReference<AuthenticationActivity> mReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_home);
    }

    @Override
    protected void initView() {
        initTitleBar(true, true, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, getResources().getString(R.string.authentication_home), getResources().getColor(R.color.seller_text));
    }

    @Override
    protected void initData() {
        mIntent =getIntent();
        // Appending "" turns a missing extra into the string "null". type is therefore never null,
        // and a missing extra takes the same non-"2" path as "1".
        type=mIntent.getStringExtra("type")+"";
        mReference = new WeakReference<>(this);
        mPresenter = new AuthenticationPresenter(mReference.get(),new AuthenticationModel(),mReference.get());
        List<BuyerLoginCache> users = LitePal.findAll(BuyerLoginCache.class);
        // Needs at least one cached login record. AccountLogoutActivity checks for one before
        // opening this screen. Both send() and logout() use its dial and country codes.
        pNo = users.get(0).getPhone();
        dCode = users.get(0).getdCode();
        cCode = users.get(0).getcCode();
        // The regex keeps the first three and last four digits of an eleven-digit run, so
        // 13812345678 becomes 138****5678; a string with no such run is shown unchanged.
        mTvPhone.setText(String.format(getResources().getString(R.string.authentication_home_msg),
                dCode, pNo.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")));
        if (type.equals("2")){
            mBtnNext.setText(getResources().getString(R.string.now_logout));
        }else {
            mBtnNext.setText(getResources().getString(R.string.btn_next));
        }
    }

    @Override
    protected void initListener() {
        // The button starts disabled, and only the TextWatcher below can enable it.
        mBtnNext.setEnabled(false);
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field rather than charSequence; both hold the same text at this point.
                pwd = mEtPwd.getText().toString();
                if (!PwdRuleUtil.checkCode(pwd)) {
                    upBtn(false);
                } else {
                    upBtn(true);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The delete icon is shown only while the field has focus.
        mEtPwd.setOnFocusChangeListener((view, hasFocus) -> {
                    if (!hasFocus) {
                        mIvPwdDel.setVisibility(View.INVISIBLE);
                    } else {
                        mIvPwdDel.setVisibility(View.VISIBLE);
                    }
                }
        );
    }

    private void upBtn(boolean isEnble) {


        mBtnNext.setEnabled(isEnble);
        if (isEnble) {
            mBtnNext.setBackgroundResource(R.drawable.btn_login_selector);
        } else {
            mBtnNext.setBackgroundResource(R.drawable.btn_login_not);
        }
        // Setting a background can replace the view's padding with the drawable's, so the 15dp
        // vertical padding is applied again after every change.
        mBtnNext.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));

    }

    @OnClick({R.id.phone_CounterDownButton, R.id.iv_pwd_del, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_CounterDownButton:
                // Sends the pNo, dCode and cCode read in initData. The countdown is started only
                // in SendSuccess, not here.
                mPresenter.send(pNo,dCode,cCode);
                break;
            case R.id.iv_pwd_del:
                // Clearing the text fires the TextWatcher, so the next button's state is
                // recomputed for the empty field.
                mEtPwd.getText().clear();
                mIvPwdDel.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_next:
                // The button is enabled only after onTextChanged has stored the accepted text, so
                // pwd already holds it here.
                if (type.equals("2")){
                    mPresenter.logout(pNo,dCode,pwd);
                }else {
                    mIntent = new Intent(this, ResetPwdActivity.class);
                    mIntent.putExtra("vCode", pwd);
                    // Request code 2 is matched in onActivityResult, where result code 2 from
                    // ResetPwdActivity also closes this screen.
                    startActivityForResult(mIntent, 2);
                }
                break;

        }
    }

    @Override
    public void SendSuccess() {
        // Also moves focus to the code field, so the user can type the code right away.
        mPhoneCounterDownButton.startCountDown(60);
        mEtPwd.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started by SendSuccess when the screen is destroyed.
        mPhoneCounterDownButton.stopCountDown();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // On a press, UIUtils.hideEditInput sees the event first, and then the normal dispatch
        // runs.
        if (ev.getAction()==MotionEvent.ACTION_DOWN){
            UIUtils.hideEditInput(mReference.get(),ev);
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go to the window and then to onTouchEvent, in the same order as Activity's
        // own dispatch without its press-only user-interaction hook.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
