/*
 * Lets a seller change the shop password after entering a verification code sent to the cached
 * shop phone. initData copies the first SellerShopCache row into uID, code, phone and token, and
 * both requests in postSelect reuse those fields. Every edit in the three EditTexts runs etChange,
 * which copies the texts into pwd, oneP and twoP, shows or hides each eye icon and enables submit
 * only when the rules pass. onViewClicked routes taps: the code button sends request type 0 and
 * submit sends type 1, gated by isResult so a second change request is not posted while one is
 * pending. Back, either the icon or the hardware key, stops the countdown and finishes.
 */
package com.solveren.haima.activity.seller.sellerManager.shopInformation;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.ValidateCodeInfo;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.PwdRuleUtil;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CounterButton;

import java.util.List;

import org.litepal.LitePal;

import rx.Observer;

public class ModifyPwdActivity extends BaseNormalActivity
{
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_phone)
    TextView  mTvPhone;
    @BindView(R.id.et_code)
    EditText  mEtCode;
    @BindView(R.id.btn_code)
    CounterButton mBtnCode;
    @BindView(R.id.et_new_one)
    EditText mEtNewOne;
    @BindView(R.id.btn_submission)
    TextView          mBtnSubmission;
    @BindView(R.id.iv_pwd_hide_one)
    ImageView mIvPwdHideOne;
    @BindView(R.id.et_new_two)
    EditText mEtNewTwo;
    @BindView(R.id.iv_pwd_hide_two)
    ImageView         mIvPwdHideTwo;
    /**
     * Shop phone from the cache: shown in mTvPhone and sent with both the code request and the
     * change request.
     */
    private String         phone;
    private long           uID;
    /**
     * Holds the cached mntac value, not the typed verification code; the typed code text ends up
     * in pwd.
     */
    private String         code;
    /**
     * pwd, oneP and twoP are only assigned in etChange, so they stay null until one of the fields
     * first changes.
     */
    private String         pwd;
    private String twoP;
    private String oneP;
    private boolean isOpenOne = false;//密码是否可见
    private boolean isOpenTwo = false;//密码是否可见
    private String token;


    /**
     * Set to false when a change request is sent and back to true in onCompleted or onError; while
     * it is false, submit taps do nothing.
     */
    private boolean isResult=true;

    @Override
    protected void initData()
    {
        // Only the first cached row is read; with an empty table the fields keep their defaults
        // (null strings, uID 0) and the phone label is not set.
        List<SellerShopCache> cache = LitePal.findAll(SellerShopCache.class);
        if (cache.size() > 0)
        {
            uID = cache.get(0).getMid();
            code = cache.get(0).getMntac();
            phone = cache.get(0).getMphone();
            token = cache.get(0).getToken();
            mTvPhone.setText(phone);
        }
        // The code button also gets clearCountDown after a successful change, so the counter is
        // reset both when the screen opens and when it closes on success.
        mBtnCode.clearCountDown();
    }

    @Override
    protected void initListener()
    {
        // Submit starts disabled, and only etChange turns it on, so it stays off until some field
        // is edited.
        mBtnSubmission.setEnabled(false);
        // All three watchers call etChange from onTextChanged, so the whole form is checked again
        // on every edit, whichever field changed.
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
        mEtNewOne.addTextChangedListener(new TextWatcher() {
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
        mEtNewTwo.addTextChangedListener(new TextWatcher() {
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

    @Override
    public int getLayoutRes()
    {
        return R.layout.modify_pwd;
    }


    /**
     * Single handler for the five clickable views; ModifyPwdActivity_ViewBinding attaches it to
     * each of them through a debounced listener.
     */
    @OnClick({R.id.iv_back, R.id.btn_code, R.id.iv_pwd_hide_one, R.id.iv_pwd_hide_two, R.id.btn_submission})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                mBtnCode.stopCountDown();
                finish();
                break;
            case R.id.btn_code://发送验证码
                // A code is requested only when neither the cached phone nor the mntac value is
                // empty according to StringUtils.isEmpty.
                if (!(StringUtils.isEmpty(phone)|| StringUtils.isEmpty(code)))
                {
                    postSelect(0);
                }
                break;
            case R.id.iv_pwd_hide_one:
                //否则为true，显示密码
                if (!isOpenOne) {
                    mEtNewOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPwdHideOne.setBackgroundResource(R.mipmap.login_icon_password_on);
                } else {
                    mEtNewOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPwdHideOne.setBackgroundResource(R.mipmap.login_icon_password_off);
                }
                // The flag flips after the new transformation is applied, so false means masked
                // and each tap alternates between masked and shown.
                isOpenOne = !isOpenOne;
                // Moves the cursor to the end of the current text after switching between masked
                // and plain display.
                mEtNewOne.setSelection(oneP.length());
                break;
            case R.id.iv_pwd_hide_two:
                //否则为true，显示密码
                if (!isOpenTwo) {
                    mEtNewTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPwdHideTwo.setBackgroundResource(R.mipmap.login_icon_password_on);
                } else {
                    mEtNewTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPwdHideTwo.setBackgroundResource(R.mipmap.login_icon_password_off);
                }

                isOpenTwo = !isOpenTwo;
                mEtNewTwo.setSelection(twoP.length());
                break;
            case R.id.btn_submission:
                // Exact comparison. Length, code-rule and password-rule checks were already
                // enforced by the button being enabled.
                if (oneP.equals(twoP))
                {
                    if (isResult)
                    {
                        // Cleared before the request is posted, so a fast second tap cannot send a
                        // duplicate change.
                        isResult=false;
                        postSelect(1);
                    }

                }
                else
                {
                    ToastUtil.showToast("两次密码不一致!");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Handled the same way as the back icon: the countdown is stopped, the activity finishes
        // and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            mBtnCode.stopCountDown();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // On a press, UIUtils.hideEditInput sees the event first and normal dispatch then
        // continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            UIUtils.hideEditInput(this, ev);
            return super.dispatchTouchEvent(ev);
        }
        // For every other action the window's view tree gets the event first; if nothing consumes
        // it, the activity's own onTouchEvent handles it.
        if (getWindow().superDispatchTouchEvent(ev))
        {
            return true;
        }
        return onTouchEvent(ev);
    }


    //当前_type:0为获取验证码，1为修改
    private void postSelect(int _type)
    {
        switch (_type)
        {
            //获取验证码
            case 0:
                // The shop's own dialling code and phone (m_login family, as checked by alter).
                HttpEngine.getLanguage(code, phone, new Observer<GetCodeInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures of the code request show only the generic server-busy
                        // text.
                        ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    public void onNext(GetCodeInfo info) {
                        // 900 is the success value, the same one the change request treats as
                        // success; the counter button then starts with 60 and focus moves to the
                        // code field, and otherwise the server's message is shown.
                        if (info.getCode() == 900) {
                            mBtnCode.startCountDown(60);
                            mEtCode.requestFocus();
                        } else {
                            ToastUtil.showToast(info.getMsg());
                        }
                    }
                });
                break;
            case 1:
                // Sends the token, the typed code text (pwd), the shop id, the mntac value, the
                // phone and the new password oneP.
                HttpEngine.setShopPhone(token,pwd, uID, code, phone, oneP,new Observer<ValidateCodeInfo>() {
                    @Override
                    public void onCompleted() {
                        isResult=true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isResult=true;
                        // The exception message is put in front of the server-busy text.
                        ToastUtil.showToast(e.getMessage()+UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    public void onNext(ValidateCodeInfo info) {
                        // This local variable hides the field named code inside onNext.
                        int code= info.getCode();
                        switch (code){
                            //成功
                            case 900:
                                // On success the countdown is cleared before the activity
                                // finishes.
                                mBtnCode.clearCountDown();
                                ToastUtil.showToast("修改成功！");
                                finish();
                                break;
                            // 957 and 956 show the server's own message; any other value shows a
                            // fixed server-error toast instead.
                            case 957:
                            case 956:
                                ToastUtil.showToast(info.getMsg());
                                break;
                                default:
                                    ToastUtil.showToast("服务器异常，请稍后再试！");
                                    break;
                        }
                    }
                });
                break;
        }
    }

    private void etChange()
    {
        // Copies all three fields on every edit, so the click handlers and the eye toggles work
        // with the current values.
        pwd = mEtCode.getText().toString() + "";
        oneP = mEtNewOne.getText().toString() + "";
        twoP = mEtNewTwo.getText().toString() + "";
        //小眼睛检测
        if (oneP.length()>0)
        {
            mIvPwdHideOne.setVisibility(View.VISIBLE);
        }
        else
        {
            mIvPwdHideOne.setVisibility(View.INVISIBLE);
        }
        if (twoP.length()>0)
        {
            mIvPwdHideTwo.setVisibility(View.VISIBLE);
        }
        else
        {
            mIvPwdHideTwo.setVisibility(View.INVISIBLE);
        }

        //密码校验
        if (!PwdRuleUtil.checkPwd(pwd) || !PwdRuleUtil.checkPwd(oneP))
        {
            // Submit needs the code text and the new password to pass PwdRuleUtil.checkPwd and both
            // new passwords to be at least 6 characters, e.g. "12345" keeps it disabled. Padding is
            // re-applied after every background change, since a new background can replace the
            // view's padding.
            mBtnSubmission.setEnabled(false);
            mBtnSubmission.setBackgroundResource(R.drawable.btn_submission_bg);
            mBtnSubmission.setPadding(0,UIUtils.dp2px(15),0,UIUtils.dp2px(15));
        }
        else if (oneP.length()<6)
        {
            // Reached only when both the code text and the first password passed checkPwd; a first
            // password shorter than 6 characters still disables submit.
            mBtnSubmission.setEnabled(false);
            mBtnSubmission.setBackgroundResource(R.drawable.btn_submission_bg);
            mBtnSubmission.setPadding(0,UIUtils.dp2px(15),0,UIUtils.dp2px(15));
        }
        else if (twoP.length()<6)
        {
            mBtnSubmission.setEnabled(false);
            mBtnSubmission.setBackgroundResource(R.drawable.btn_submission_bg);
            mBtnSubmission.setPadding(0,UIUtils.dp2px(15),0,UIUtils.dp2px(15));
        }
        else
        {
            // Example: a code text and a new password that both pass checkPwd, with both new
            // fields at least 6 characters long, enable submit; whether the two passwords match is
            // only checked when submit is clicked.
            mBtnSubmission.setEnabled(true);
            mBtnSubmission.setBackgroundResource(R.drawable.btn_submission_focus_bg);
            mBtnSubmission.setPadding(0,UIUtils.dp2px(15),0,UIUtils.dp2px(15));
        }
    }
}
