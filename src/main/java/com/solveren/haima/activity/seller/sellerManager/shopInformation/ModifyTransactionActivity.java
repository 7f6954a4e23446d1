/*
 * Lets a seller set a new password for the shop: initData copies the shop id, phone, token and
 * code from the first SellerShopCache row, and the dial and country codes from the first
 * BuyerLoginCache row. The user requests an SMS code, types it, then enters the new password
 * twice. Every keystroke in the three inputs runs etChange, which refreshes oneP, twoP and pwd and
 * decides whether submit is enabled. postSelect(0) sends the SMS request and starts a 60 second
 * countdown on success. postSelect(1) shows a loading dialog, sends the change, and closes the
 * screen when the server answers 900.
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

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.PhoneLoginInfo;
import com.solveren.haima.DataInfo.ValidateCodeInfo;
import com.solveren.haima.PublicTools.GetInterfaceData;
import com.solveren.haima.PublicTools.GetSignData;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.PwdRuleUtil;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CounterButton;
import com.solveren.haima.view.dialog.LoadingDialog;

import java.util.List;

import org.litepal.LitePal;

import rx.Observer;

public class ModifyTransactionActivity extends BaseNormalActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_code)
    CounterButton mBtnCode;
    @BindView(R.id.et_new_one)
    EditText mEtNewOne;
    @BindView(R.id.iv_pwd_hide_one)
    ImageView mIvPwdHideOne;
    @BindView(R.id.et_new_two)
    EditText mEtNewTwo;
    @BindView(R.id.iv_pwd_hide_two)
    ImageView mIvPwdHideTwo;
    @BindView(R.id.btn_submission)
    TextView mBtnSubmission;

    /**
     * Copied from the first SellerShopCache row in initData; they stay null when that table is
     * empty, and the SMS click checks phone and code before sending.
     */
    private String token;
    private String code;
    private String dCode;
    private String country;
    private String phone;
    /**
     * oneP, twoP and pwd hold the text of the first new password, the confirmation and the SMS
     * code field. Only etChange sets them, so they are null until the user first types.
     */
    private String oneP;
    private String twoP;
    private String pwd;
    private long uID;
    /**
     * Whether each new-password field currently shows plain text; each eye icon click flips its
     * flag after swapping the display.
     */
    private boolean isOpenOne = false;
    private boolean isOpenTwo = false;
    /**
     * Cleared when a submit request is sent and set back in onCompleted or onError, so repeated
     * submit taps send one request at a time.
     */
    private boolean isResult = true;
    /***
     * 加载提示框
     */
    private LoadingDialog mDialog;

    @Override
    protected void initData() {
        // Only the first cached row is read; with no rows the phone label keeps its layout text.
        List<SellerShopCache> sellerShops = LitePal.findAll(SellerShopCache.class);
        if (sellerShops.size() > 0) {
            uID = sellerShops.get(0).getMid();
            code = sellerShops.get(0).getMntac();
            phone = sellerShops.get(0).getMphone();
            token = sellerShops.get(0).getToken();
            mTvPhone.setText(phone);
        }
        // Dial code and country code for the SMS request; they stay null if no buyer login is
        // cached.
        List<BuyerLoginCache> cache = LitePal.findAll(BuyerLoginCache.class);
        if (cache.size() > 0) {
            dCode = cache.get(0).getdCode();
            country = cache.get(0).getcCode();
        }
        // Resets the SMS button's countdown state before the screen is used.
        mBtnCode.clearCountDown();
        // Shown only while the password-change request in postSelect(1) is running.
        mDialog = new LoadingDialog(this, R.style.dialog_custom, "正在提交中...");
    }

    @Override
    protected void initListener() {
        // Submit starts disabled; only etChange turns it on, once all three inputs pass their
        // checks.
        mBtnSubmission.setEnabled(false);
        // Each of the three watchers calls etChange on every text change, so the stored strings
        // and the button state follow the latest input.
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

    /**
     * One handler serves five views; the case is chosen by the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.btn_code, R.id.iv_pwd_hide_one, R.id.iv_pwd_hide_two, R.id.btn_submission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The countdown is stopped before leaving, as the back key does in onKeyDown.
                mBtnCode.stopCountDown();
                finish();
                break;
            case R.id.btn_code:
                // No SMS request is sent unless both the cached phone and code are present.
                if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code)) {
                    return;
                }
                postSelect(0);
                break;
            case R.id.iv_pwd_hide_one:
                // Switches the first new password between plain and masked display and swaps the
                // eye icon. The cursor is then put at the end, using the length last stored in
                // oneP.
                if (!isOpenOne) {
                    //明文
                    mEtNewOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPwdHideOne.setBackgroundResource(R.mipmap.login_icon_password_on);
                } else {
                    //密文
                    mEtNewOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPwdHideOne.setBackgroundResource(R.mipmap.login_icon_password_off);
                }
                isOpenOne = !isOpenOne;
                mEtNewOne.setSelection(oneP.length());
                break;
            case R.id.iv_pwd_hide_two:
                // Same toggle for the confirmation field, using isOpenTwo and twoP.
                if (!isOpenTwo) {
                    //明文
                    mEtNewTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPwdHideTwo.setBackgroundResource(R.mipmap.login_icon_password_on);
                } else {
                    //密文
                    mEtNewTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPwdHideTwo.setBackgroundResource(R.mipmap.login_icon_password_off);
                }
                isOpenTwo = !isOpenTwo;
                mEtNewTwo.setSelection(twoP.length());
                break;
            case R.id.btn_submission:
                // A request goes out only when both new passwords match exactly and no earlier
                // submit is still pending.
                if (oneP.equals(twoP)){
                    if (isResult){
                        isResult = false;
                        postSelect(1);
                    }
                }else {
                    ToastUtil.showToast("两次密码不一致!");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the back icon: the countdown stops, the screen finishes, and
        // returning true consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            mBtnCode.stopCountDown();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, UIUtils.hideEditInput runs with the event before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            UIUtils.hideEditInput(this, ev);
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev))
            return true;
        return onTouchEvent(ev);
    }

    /**
     * i selects the request: 0 asks for an SMS code and 1 submits the new password; any other
     * value does nothing.
     */
    private void postSelect(int i) {
        switch (i) {
            case 0:
                // The same timestamp value is passed both to the signature input and to the
                // request itself.
                long timestamp = System.currentTimeMillis();
                String deviceId = GetInterfaceData.getIMEI(this);
                String androidId = GetInterfaceData.getAndroidId(this);
                HttpEngine.getSMS(GetSignData.consumerKey, timestamp
                        , GetSignData.getSMS(phone, dCode, country, timestamp, "GET", "http://sso.shop.example/app/sso/getSMSCode")
                        , phone, dCode, country
                        , GetInterfaceData.getPhoneName(), "ANDROID", deviceId, androidId
                        , new Observer<PhoneLoginInfo>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                LogUtils.i("e:" + e.getMessage());
                                ToastUtil.showToast(UIUtils.getContext()
                                        .getResources().getString(R.string.server_busy));
                            }

                            @Override
                            public void onNext(PhoneLoginInfo info) {
                                UIUtils.getGSonString(info);
                                if (info != null) {
                                    // Only RETCODE 200 starts the 60 second countdown and moves
                                    // focus to the code field. Any other code shows the server's
                                    // message, and a null response shows the busy text.
                                    if (info.getRETCODE() == 200) {
                                        mBtnCode.startCountDown(60);
                                        mEtCode.requestFocus();
                                    } else {
                                        ToastUtil.showToast(info.getMSG());
                                    }
                                } else {
                                    ToastUtil.showToast(UIUtils.getContext()
                                            .getResources().getString(R.string.server_busy));
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
                break;
            case 1:
                // The dialog is shown before the call and dismissed in either onCompleted or
                // onError.
                mDialog.show();
                // Sends the token, the typed SMS code (pwd), the shop id, the cached code, the
                // phone and the new password oneP. twoP is used only for the local match check.
                HttpEngine.setShopPwd(token, pwd, uID, code, phone, oneP, new Observer<ValidateCodeInfo>() {
                    @Override
                    public void onCompleted() {
                        // Under the rx Observer contract, a stream ends with onCompleted or
                        // onError, so both paths re-allow submit and hide the dialog.
                        isResult = true;
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        isResult = true;
                        mDialog.dismiss();
                        LogUtils.i("e:" + e.getMessage());
                        ToastUtil.showToast(UIUtils.getContext()
                                .getResources().getString(R.string.server_busy));
                    }

                    @Override
                    public void onNext(ValidateCodeInfo info) {
                        UIUtils.getGSonString(info);
                        // 900 means success: the countdown is cleared, a success toast is shown
                        // and the screen closes. Any other code shows the server's message.
                        if (info.getCode() == 900) {
                            mBtnCode.clearCountDown();
                            ToastUtil.showToast("修改成功！");
                            finish();
                        } else {
                            ToastUtil.showToast(info.getMsg());
                        }
                    }
                });
                break;
        }
    }

    private void etChange() {
        oneP = "" + mEtNewOne.getText().toString();
        twoP = "" + mEtNewTwo.getText().toString();
        pwd = "" + mEtCode.getText().toString();
        // Each eye icon is visible only while its field holds at least one character.
        if (oneP.length() > 0) {
            mIvPwdHideOne.setVisibility(View.VISIBLE);
        } else {
            mIvPwdHideOne.setVisibility(View.INVISIBLE);
        }
        if (twoP.length() > 0) {
            mIvPwdHideTwo.setVisibility(View.VISIBLE);
        } else {
            mIvPwdHideTwo.setVisibility(View.INVISIBLE);
        }
        // The checks run in order: SMS code, first password, second password, and submit is
        // enabled only when all pass. For example, a valid code with passwords of 6 and 5
        // characters stays disabled. Padding is reapplied after each background change because
        // setting a background drawable can replace the view's padding.
        if (!PwdRuleUtil.checkCode(pwd)) {
            mBtnSubmission.setEnabled(false);
            mBtnSubmission.setBackgroundResource(R.drawable.btn_submission_bg);
            mBtnSubmission.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
        } else {
            if (oneP.length() < 6) {
                mBtnSubmission.setEnabled(false);
                mBtnSubmission.setBackgroundResource(R.drawable.btn_submission_bg);
                mBtnSubmission.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
            } else {
                if (twoP.length() < 6) {
                    mBtnSubmission.setEnabled(false);
                    mBtnSubmission.setBackgroundResource(R.drawable.btn_submission_bg);
                    mBtnSubmission.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
                } else {
                    mBtnSubmission.setEnabled(true);
                    mBtnSubmission.setBackgroundResource(R.drawable.btn_submission_focus_bg);
                    mBtnSubmission.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(15));
                }
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.modify_transaction;
    }
}
