/*
 * Lets the user enter a new password and submit it to ResetPwdPresenter, together with a code
 * passed in through the intent and a code read from the cached buyer login. A TextWatcher re-reads
 * the field on every edit and stores it in pwd. It shows the clear icon when the text is non-empty
 * and enables the complete button only when PwdRuleUtil.checkPwd accepts the text. Clicks on the
 * three bound views go through one handler, and any touch-down first asks UIUtils to hide the soft
 * keyboard.
 */
package com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.resetPwdActivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Model.ResetPwdModel;
import com.solveren.haima.Presenter.ResetPwdPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.util.PwdRuleUtil;
import com.solveren.haima.util.UIUtils;

import java.lang.ref.WeakReference;

import org.litepal.LitePal;

public class ResetPwdActivity extends BaseNetActivity {


    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_pwd_hide)
    ImageView mIvPwdHide;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.btn_complete)
    TextView mBtnComplete;
    /**
     * Weak self-reference; its get() supplies this activity to the presenter and to the keyboard
     * helper.
     */
    private WeakReference<ResetPwdActivity> mReference;
    private String dCode;
    private String vCode;
    /**
     * Tracks whether the password is currently shown as plain text; it flips on each tap of the
     * eye icon.
     */
    private boolean isOpenOne = false;
    /**
     * Latest field text, set by the TextWatcher; it stays null until the first edit, which is why
     * the cursor reset guards against null.
     */
    private String pwd;
    private ResetPwdPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pwd);
    }

    @Override
    protected void initView() {
        initTitleBar(true, true, false);
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, getResources().getString(R.string.set_pwd), getResources().getColor(R.color.seller_text));
    }

    @Override
    protected void initData() {
        mReference = new WeakReference<>(this);
        // Null when the starting intent carried no vCode extra; the value is passed on unchanged
        // at submit.
        vCode = getIntent().getStringExtra("vCode");
        // Requires at least one cached BuyerLoginCache row; an empty table makes get(0) throw
        // IndexOutOfBoundsException.
        dCode = LitePal.findAll(BuyerLoginCache.class).get(0).getdCode();
        mPresenter = new ResetPwdPresenter(new ResetPwdModel(), mReference.get());
    }

    @Override
    protected void initListener() {
        // Starts disabled so an empty field cannot be submitted; only the watcher below turns it
        // on.
        mBtnComplete.setEnabled(false);
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke, paste or clear() overwrites pwd, so after the first change pwd
                // mirrors the field.
                pwd = mEtPwd.getText().toString();

                if (pwd.length() > 0) {
                    mIvPwdHide.setVisibility(View.VISIBLE);
                } else {
                    mIvPwdHide.setVisibility(View.INVISIBLE);
                }

                // For example, when checkPwd rejects the text, upBtn(false) disables the button
                // and swaps in the inactive background.
                if (PwdRuleUtil.checkPwd(pwd)) {
                    upBtn(true);
                } else {
                    upBtn(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_pwd_hide, R.id.iv_close, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_hide:
                // Clearing fires onTextChanged, which sets pwd to "" and disables the button; the
                // icon is hidden here as well.
                mEtPwd.getText().clear();
                mIvPwdHide.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_close:
                if (!isOpenOne) {
                    //设置EditText文本可见
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //(眼睛变睁着的)
                    mIvClose.setBackgroundResource(R.mipmap.sign_icon_display);

                } else {
                    //设置EditText文本隐藏
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //(眼睛变闭着的)
                    mIvClose.setBackgroundResource(R.mipmap.sign_icon_hide);

                }
                isOpenOne = !isOpenOne;
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text; 0 is used before any edit, while pwd is null.
                mEtPwd.setSelection(pwd == null ? 0 : pwd.length());
                break;
            case R.id.btn_complete:
                // The button is enabled only while checkPwd accepts pwd, so a tap here sends a
                // password that passed that rule.
                mPresenter.pwd(dCode, vCode, pwd);
                break;
        }
    }

    /**
     * 更新完成按钮的可用状态和背景
     */
    private void upBtn(boolean istrue) {
        mBtnComplete.setEnabled(istrue);
        if (istrue) {
            mBtnComplete.setBackgroundResource(R.drawable.btn_login_selector);
        } else {
            mBtnComplete.setBackgroundResource(R.drawable.btn_login_not);
        }
        // Setting a background resource applies that drawable's padding, so the 15dp vertical
        // padding is restored after each swap.
        mBtnComplete.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));

    }

    /**
     * 点击空白区域隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down the keyboard helper runs first, then normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏软键盘
            UIUtils.hideEditInput(mReference.get(), ev);
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window and then to onTouchEvent, the same route as Activity's
        // default dispatch, but without calling onUserInteraction.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


}
