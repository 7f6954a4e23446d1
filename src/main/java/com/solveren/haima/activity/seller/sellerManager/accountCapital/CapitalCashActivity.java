/*
 * Withdrawal screen that shows the available balance passed in the launching intent, lets the user
 * pick a bank from a list screen and type an amount limited to two decimal places, then sends the
 * request through the presenter. The bank name and id are filled in by onActivityResult, and the
 * amount is kept up to date by the text watcher. The submit click reads all of them. initListener
 * uses the views found by initView inside initData, so initData must run first.
 */
package com.solveren.haima.activity.seller.sellerManager.accountCapital;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveren.haima.Model.CapitalCashModel;
import com.solveren.haima.Presenter.CapitalCashPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.NormalActivity;
import com.solveren.haima.activity.toolActivity.ListSelectionActivity;
import com.solveren.haima.util.DecimalDigitsInputFilter;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.TextPriceUtil;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import java.lang.ref.WeakReference;

/**
 * 功能描述: 提现
 */
public class CapitalCashActivity extends NormalActivity {

    //控件
    private TextView mTvCashNumber;
    private TextView mTvCashUnit;
    private LinearLayout mLlBank;
    private EditText mEtText;
    private TextView mBtnCash;
    private ImageView mTvBack;
    private TextView mTvContext;
    //变量
    private String cash; //总金额
    /**
     * Stays null until the bank picker returns a result; until then submit is refused and the text
     * watcher leaves the button background alone.
     */
    private String cardName; //银行名
    private String cardNum; //银行卡号
    /**
     * Holds the edit text's current content; it is null until the first keystroke, and the submit
     * check then reports that no amount was entered.
     */
    private String cashNumber; //提现金额
    /**
     * First holds the launching intent, then is replaced each time the bank picker is opened.
     */
    private Intent mIntent;
    private CapitalCashPresenter mPresenter;

    @Override
    public int getLayoutRes() {
        return R.layout.capital_cash_home;
    }

    private void initView() {
        mTvBack = (ImageView) findViewById(R.id.tv_back);
        mTvCashNumber = (TextView) findViewById(R.id.tv_cash_number);
        mTvCashUnit = (TextView) findViewById(R.id.tv_cash_unit);
        mLlBank = (LinearLayout) findViewById(R.id.ll_bank);
        mTvContext = (TextView) findViewById(R.id.tv_context);
        mEtText = (EditText) findViewById(R.id.et_text);
        mBtnCash = (TextView) findViewById(R.id.btn_cash);
    }

    @Override
    protected void initData() {
        // Colors the status bar for this screen before any views are looked up.
        setStatusBarColor(CapitalCashActivity.this, Color.parseColor("#FF0C45"));
        initView();
        mIntent = getIntent();
        // Appending "" turns a missing extra into the text "null", so the balance string itself is
        // never null.
        cash = mIntent.getStringExtra("cash") + "";
        mTvCashUnit.setText(getResources().getString(R.string.money));
        mTvCashNumber.setText(cash);
        WeakReference<CapitalCashActivity> mWeak = new WeakReference<>(CapitalCashActivity.this);
        // The presenter receives the activity taken from the weak reference right away.
        mPresenter = new CapitalCashPresenter(new CapitalCashModel(), (Activity) mWeak.get());
    }

    @Override
    protected void initListener() {
        mTvBack.setOnClickListener(v -> finish());

        mLlBank.setOnClickListener(v -> {
            mIntent = new Intent(CapitalCashActivity.this, ListSelectionActivity.class);
            // State 3 selects the list the picker shows; the same value is checked again when the
            // result comes back.
            mIntent.putExtra("state",3);
            // Passes the current bank name, or null before the first pick, so the picker knows the
            // current choice.
            mIntent.putExtra("isClick",cardName);
            // Request code 1 is the only case onActivityResult handles.
            startActivityForResult(mIntent,1);
        });

        mBtnCash.setOnClickListener(v -> {
            // Checks run in order (bank, then amount, then balance), so only the first missing
            // item is reported.
            if (StringUtils.isEmpty(cardName)) {
                ToastUtil.showToast("请先选择提现银行！");
                return;
            }
            if (StringUtils.isEmpty(cashNumber)) {
                ToastUtil.showToast("请先输入提现金额！");
                return;
            }
            // Submission goes on only when getCash returns true for the balance and the typed
            // amount.
            if (!TextPriceUtil.getCash(cash,cashNumber)) {
                ToastUtil.showToast("提现金额不能超过可提现余额！");
                return;
            }
            //调用提现接口
            mPresenter.setCashConfirm(cashNumber,cardName,cardNum);
        });

//       设置只能输入金额的格式问题
        mEtText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2),new InputFilter.LengthFilter(100)});
        // 监听输入
        mEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads from the view, not from s, so the stored amount is the full current text.
                cashNumber = mEtText.getText().toString();
                // Without a chosen bank the button keeps its inactive background even when text is
                // present.
                if(StringUtils.isEmpty(cardName)) {
                    return;
                }
                if (cashNumber.length() > 0) {
                    mBtnCash.setBackgroundResource(R.drawable.btn_submission_focus_bg);
                } else {
                    mBtnCash.setBackgroundResource(R.drawable.btn_submission_bg);
                }
                // Setting a background can replace the view's padding with the drawable's, so the
                // vertical padding is set again after each change.
                mBtnCash.setPadding(0, UIUtils.dp2px(15),0,UIUtils.dp2px(15));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 接收银行卡的名字
     * @param requestCode 对应Intent请求码
     * @param resultCode 结果码
     * @param data 具体数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only result code 202 with data counts as a choice; cancelling leaves the earlier
                // bank in place.
                if (resultCode == 202 && data != null) {
                    if (data.getIntExtra("state",0) != 3) {
                        return;
                    }
                    // A missing name or id extra becomes the text "null" rather than null.
                    cardName = data.getStringExtra("name") + "";
                    cardNum = data.getStringExtra("id") + "";
                    mTvContext.setText(cardName);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 告诉系统是否消费事件
     * @param ev 是否有触摸事件
     * @return 状态
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Any touch-down first lets UIUtils hide the soft keyboard, then dispatches normally.
            UIUtils.hideEditInput(CapitalCashActivity.this,ev);
            return super.dispatchTouchEvent(ev);
        }
        // Other events go to the window's views first and fall back to onTouchEvent only if no
        // view consumed them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
