/*
 * Signs a buyer in with an account and password, and hands social-login and agreement-link taps to
 * BuyerLoginPresenter. Every edit of either field, and every toggle of the agreement check, runs
 * etChange. etChange enables the login button only when both fields pass PwdRuleUtil and the
 * agreement is accepted, and the button then sends the account and pwd captured by that last
 * check. The social buttons also require acceptance. onActivityResult is forwarded to the
 * presenter, and onResume consumes a pending LoginStateInfo flag by logging in with the stored UID
 * and token.
 */
package com.solveren.haima.activity.buyerLogin;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.HttpBean.LoginStateInfo;
import com.solveren.haima.Model.BuyerLoginModel;
import com.solveren.haima.Presenter.BuyerLoginPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.contract.BuyerLoginContract;
import com.solveren.haima.util.PwdRuleUtil;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import java.lang.ref.WeakReference;

/**
 * 登录
 */

public class LogHomeActivity extends BaseNormalActivity implements BuyerLoginContract.View {
    /**
     * Last values read by etChange; the login click sends these rather than reading the fields
     * again.
     */
    private String account;
    private String pwd;

    @BindView(R.id.ll_my_login_back)
    ImageView mLlMyLoginBack;
    @BindView(R.id.btn_my_login)
    TextView mBtnMyLogin;
    @BindView(R.id.btn_pwd_login)
    TextView mBtnPwdLogin;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.tv_wb)
    TextView mTvWb;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.iv_account_del)
    ImageView mIvAccountDel;
    @BindView(R.id.EditText_Login_Pwd)
    EditText mEditTextLoginPwd;
    @BindView(R.id.iv_pwd_hide)
    ImageView mIvPwdHide;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.btn_provision)
    TextView mBtnProvision;
    @BindView(R.id.tv_provision)
    TextView mTvProvision;
    /**
     * Whether the agreement is accepted; it gates both the login button and the social login
     * buttons.
     */
    private boolean isConfirm = false;


    /**
     * True while the password is shown as plain text.
     */
    private boolean isClose = false;

    private BuyerLoginPresenter mPresenter;

    /**
     * Weak reference to this activity, handed to the presenter and to hideEditInput; get() is
     * called while the activity is alive, so it returns this.
     */
    private WeakReference<LogHomeActivity> mReference;

    @Override
    public int getLayoutRes() {
        return R.layout.my_login_home;
    }


    @Override
    protected void initData() {
        mReference = new WeakReference<>(this);
        mPresenter = new BuyerLoginPresenter(mReference.get(), new BuyerLoginModel(), mReference.get());
        upTextView();
    }

    @Override
    protected void initListener() {
        // Starts disabled, so the login click cannot fire before etChange has validated and stored
        // account and pwd.
        mBtnMyLogin.setEnabled(false);

        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The clear icon is visible only while the account field has focus.
        mEtAccount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mIvAccountDel.setVisibility(View.VISIBLE);
            } else {
                mIvAccountDel.setVisibility(View.INVISIBLE);
            }
        });

        mEditTextLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEditTextLoginPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mIvPwdHide.setVisibility(View.VISIBLE);
            } else {
                mIvPwdHide.setVisibility(View.INVISIBLE);
            }

        });

    }

    /**
     * Checks run in order: account, then password, then agreement, and the first failure disables
     * the button. For example, a valid account and password with the agreement unticked still
     * leave the button disabled.
     */
    private void etChange() {
        account = mEtAccount.getText().toString() + "";
        pwd = mEditTextLoginPwd.getText().toString() + "";
        if (!PwdRuleUtil.CheckAccount(account)) {
            upButton(false);
            return;
        }
        if (!PwdRuleUtil.checkPwd(pwd)) {
            upButton(false);
            return;
        }
        if (!isConfirm) {
            upButton(false);
            return;
        }
        upButton(true);
    }

    private void upButton(boolean boo) {
        mBtnMyLogin.setEnabled(boo);
        if (boo) {
            mBtnMyLogin.setBackgroundResource(R.drawable.btn_login_selector);
        } else {
            mBtnMyLogin.setBackgroundResource(R.drawable.btn_login_not);
        }

        // Setting a background can replace the view's padding with the drawable's padding, so the
        // 15 dp vertical padding is applied again after each swap.
        mBtnMyLogin.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
    }

    private void upTextView() {
        // A fully transparent highlight hides the tap highlight on the links.
        mTvProvision.setHighlightColor(Color.parseColor("#00000000"));
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户协议》及《隐私协议》");
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        mTvProvision.setMovementMethod(LinkMovementMethod.getInstance());
        // In this 20-character text, indexes 7 to 13 cover the first bracketed title and 14 to 20
        // cover the second; end indexes are exclusive.
        spannableString.setSpan(new TextClick(), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextClick1(), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProvision.setText(spannableString);
    }

    @OnClick({R.id.btn_my_login, R.id.btn_pwd_login,
            R.id.tv_wx, R.id.tv_qq, R.id.tv_wb,
            R.id.btn_provision, R.id.iv_account_del, R.id.iv_pwd_hide, R.id.iv_close,
            R.id.ll_my_login_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_my_login:

                mPresenter.pwdLogin(account, pwd);
                break;
            case R.id.btn_pwd_login:
                mPresenter.onViewClick(R.id.btn_pwd_login);
                break;
            case R.id.tv_wx:
                login(R.id.tv_wx);
                break;
            case R.id.tv_qq:
                login(R.id.tv_qq);
                break;
            case R.id.tv_wb:
                login(R.id.tv_wb);
                break;
            case R.id.btn_provision:
                // The icon is chosen from the old state before the flag flips, so an accepted box
                // switches to the unaccepted image and the reverse. etChange then re-evaluates the
                // button.
                if (isConfirm) {
                    mBtnProvision.setBackgroundResource(R.drawable.sign_icon_argee_d);
                } else {
                    mBtnProvision.setBackgroundResource(R.drawable.sign_icon_agree_s);
                }
                isConfirm = !isConfirm;
                etChange();
                break;
            case R.id.iv_account_del:
                // Clearing the text fires the text watcher, which re-runs etChange and disables
                // the login button.
                mEtAccount.getText().clear();
                mIvAccountDel.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_close:
                if (isClose) {
                    // If the password is currently visible it is masked again; otherwise
                    // HideReturnsTransformationMethod shows it as plain text.
                    mEditTextLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvClose.setBackgroundResource(R.mipmap.sign_icon_hide);
                } else {
                    mEditTextLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvClose.setBackgroundResource(R.mipmap.sign_icon_display);
                }

                isClose = !isClose;
                break;
            case R.id.iv_pwd_hide:
                mEditTextLoginPwd.getText().clear();
                mIvPwdHide.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_my_login_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Social login ids reach the presenter only after the agreement is accepted; otherwise a toast
     * asks the user to agree first.
     */
    private void login(int id) {
        if (isConfirm) {
            mPresenter.onViewClick(id);
        } else {
            ToastUtil.showToast("请先同意用户协议");
        }
    }

    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View view) {
            // Id 0 asks the presenter to handle the first agreement link; TextClick1 sends 1 for
            // the second link.
            mPresenter.onViewClick(0);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Both links are drawn in a fixed dark color with no underline.
            ds.setColor(Color.parseColor("#232526"));
            ds.setUnderlineText(false);
        }
    }

    private class TextClick1 extends ClickableSpan {

        @Override
        public void onClick(View view) {
            mPresenter.onViewClick(1);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#232526"));
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 登录成功判断返回状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before logging in, so a later resume does not repeat the login.
        if (LoginStateInfo.getIsLogin()) {
            LoginStateInfo.setIsLogin(false);
            mPresenter.login(LoginStateInfo.getUID(), LoginStateInfo.getToken());
        }
    }


    @Override
    public void SendSuccess() {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch-down first hides the soft keyboard through UIUtils.hideEditInput and is then
        // dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            UIUtils.hideEditInput(mReference.get(), event);
            return super.dispatchTouchEvent(event);
        }
        // Other events go straight to the window and fall back to onTouchEvent when no view
        // consumes them.
        if (this.getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }
}
