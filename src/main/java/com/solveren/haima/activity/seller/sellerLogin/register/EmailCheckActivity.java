/*
 * Verifies a seller's email with a code and then registers the seller. initData copies the
 * registration details from the launching Intent and relabels the phone_check layout for email.
 * initListener connects send, check and the change-email dialog to an EmailCheckPresenter. The
 * presenter calls SendSuccess after a code is sent, which starts a 60-second countdown, and
 * CheckSuccess after the code is accepted, which passes the stored details to Register. The email
 * can be replaced through ChangeBaseDialog, and the send and check handlers read the field at
 * click time, so they always use the newest address.
 */
package com.solveren.haima.activity.seller.sellerLogin.register;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solveren.haima.Model.EmailCheckModel;
import com.solveren.haima.Presenter.EmailCheckPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.contract.EmailCheckContract;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.CustomCounterButton;
import com.solveren.haima.view.dialog.ChangeBaseDialog;

import java.lang.ref.WeakReference;

/**
 * 卖家认证邮箱页面
 */
public class EmailCheckActivity extends BaseNormalActivity implements EmailCheckContract.View
{

    private WeakReference<EmailCheckActivity> mReference;
    private EmailCheckPresenter mPresenter;
    /**
     * Filled once from Intent extras in initData; only email changes afterwards, through the
     * dialog.
     */
    private String mNtac,phone,wx,email,cName,pwd,name;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_code)
    CustomCounterButton mBtnCode;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    @BindView(R.id.tv_show)
    TextView mTvShow;
    private ChangeBaseDialog mBaseDialog;

    @Override
    public int getLayoutRes()
    {
        return R.layout.phone_check;
    }

    @Override
    protected void initData()
    {
        mBaseDialog = new ChangeBaseDialog(this,R.style.dialog_custom,"更改邮箱","请输入新邮箱",2);
        Intent intent = getIntent();
        // Appending "" turns a missing extra into the text "null" instead of a Java null, so none
        // of these fields is ever null.
        mNtac = intent.getStringExtra("mNtac")+"";
        cName = intent.getStringExtra("cName")+"";
        phone = intent.getStringExtra("phone")+"";
        wx = intent.getStringExtra("wx")+"";
        email = intent.getStringExtra("email")+"";
        pwd = intent.getStringExtra("pwd")+"";
        name = intent.getStringExtra("name")+"";
        // The phone_check layout is reused here, so the title, hint, button and link texts are
        // replaced with their email versions.
        mTvTitle.setText(getResources().getString(R.string.email_check));
        mTvPhone.setText(email);
        mEtCode.setHint(getResources().getString(R.string.et_code_hint));
        mBtnCode.setText(getResources().getString(R.string.get_voice_email));
        mTvShow.setText(getResources().getString(R.string.change_email));
        mBtnNext.setText(getResources().getString(R.string.submission));
        mReference = new WeakReference<>(this);
        mPresenter = new EmailCheckPresenter(mReference.get(),new EmailCheckModel(),mReference.get());
    }

    /**
     * Uses mBaseDialog and mPresenter, which are created in initData, so this must run after
     * initData.
     */
    @Override
    protected void initListener()
    {
        // The lambda parameter shadows the field, which is why this.email is needed; updating the
        // field also changes what later send, check and Register calls use.
        mBaseDialog.setChangeListener(email -> {
            this.email = email;
            mTvPhone.setText(this.email);
        });
        //关闭
        mIvBack.setOnClickListener(view -> mPresenter.back());
        //获取验证码
        mBtnCode.setOnClickListener(view -> mPresenter.send(email));
        //下一步
        mBtnNext.setOnClickListener(view -> mPresenter.check(mEtCode.getText().toString(),email));
        //更改邮箱
        mTvShow.setOnClickListener(view -> mBaseDialog.show());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                mPresenter.back();
                break;
        }
        // The back key reaches the presenter and is then still passed on, because it is not
        // consumed here.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops any countdown that SendSuccess started.
        mBtnCode.stopCountDown();
    }

    @Override
    public void SendSuccess()
    {
        //请求成功后，开始计时，60s
        mBtnCode.startCountDown(60,"#AFAFAF");
    }

    @Override
    public void CheckSuccess()
    {
        // Registration starts only after the presenter reports a valid code, and it uses the
        // current email, which may have been changed through the dialog.
        mPresenter.Register(email,name, mNtac,pwd,phone,wx ,cName);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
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
