/*
 * Lets the user choose Alipay or WeChat and pay the fee passed in by the caller. initData reads
 * payFe for display and payFees for payment, and creates TestPresenter and both pay helpers. The
 * pay button asks the presenter for payment data with payFees and payType. The presenter replies
 * through onPay with a sign for Alipay, or through wxPay with the WeChat request info. The screen
 * closes with result 2 either through the Alipay listener or when StateInfo's pay flag is set on
 * resume.
 */
package com.solveren.haima.activity.seller.sellerManager.shopOnline.paymentMoney;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveren.haima.DataInfo.WxPayInfo;
import com.solveren.haima.HttpBean.StateInfo;
import com.solveren.haima.Model.TestModel;
import com.solveren.haima.Presenter.TestPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.contract.TestContract;
import com.solveren.haima.util.AliHelpUtil;
import com.solveren.haima.util.WxHelpUtil;

import java.lang.ref.WeakReference;

public class PaymentOnlineActivity extends BaseNormalActivity implements TestContract.View {

    private ImageView mIvBack;
    private TextView mTvMoney;
    private ImageView mIvAliPay;
    private ImageView mIvWeChat;
    private TextView mBtnPay;

    /**
     * 1 means Alipay and 2 means WeChat, as set by the two click handlers, and this value is sent
     * with the payment request.
     */
    private int payType = 1;

    private AliHelpUtil mAliHelpUtil;
    private WxHelpUtil mWxHelpUtil;

    private String payFees;

    private TestPresenter mPresenter;

    public PaymentOnlineActivity() {
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvMoney = findViewById(R.id.tv_money);
        mIvAliPay = findViewById(R.id.iv_aliPay);
        mIvWeChat = findViewById(R.id.iv_weChat);
        mBtnPay = findViewById(R.id.btn_pay);

    }

    @Override
    protected void initData() {
        initView();
        Intent intent = getIntent();
        String payFe = intent.getStringExtra("payFe");
        // Both extras come from PaymentManageActivity's online-pay click, and a missing extra is
        // read as null.
        payFees = intent.getStringExtra("payFees");
        mTvMoney.setText(String.format(getResources().getString(R.string.money_number), payFe));

        WeakReference<PaymentOnlineActivity> reference = new WeakReference<>(this);
        mPresenter = new TestPresenter(reference.get(), new TestModel(), reference.get());

        mAliHelpUtil = new AliHelpUtil(this);
        mWxHelpUtil = new WxHelpUtil(this);

    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(v -> finish());

        mIvAliPay.setOnClickListener(v -> {
            payType = 1;
            // The two backgrounds are swapped together, so only the chosen method shows the
            // selection icon.
            mIvAliPay.setBackgroundResource(R.mipmap.aii_icon_selection);
            mIvWeChat.setBackgroundResource(R.mipmap.add_icon_buyer_n);
        });

        mIvWeChat.setOnClickListener(v -> {
            payType = 2;
            mIvAliPay.setBackgroundResource(R.mipmap.add_icon_buyer_n);
            mIvWeChat.setBackgroundResource(R.mipmap.aii_icon_selection);
        });

        mBtnPay.setOnClickListener(v -> {
            mPresenter.getPayIDInfo(payFees, payType);
        });

        // A finished Alipay flow closes the screen with result 2 (PaymentManageActivity closes on
        // it). Other returns rely on the pay flag check in onResume.
        mAliHelpUtil.setAliPayListener(() -> {
            setResult(2);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PaymentManageActivity clears this flag before opening the screen, so it is set only if
        // something set it while this screen was open; result 2 then makes PaymentManageActivity
        // close too.
        if (StateInfo.getStatePay()){
            setResult(2);
            finish();
        }
    }

    @Override
    public void onPay(String sign) {
        // The Alipay helper takes over from here, and its listener from initListener closes the
        // screen when the flow finishes.
        mAliHelpUtil.pay(sign);
    }

    @Override
    public void wxPay(WxPayInfo info) {
        // The WeChat path has no listener here, so its completion is noticed only through the pay
        // flag in onResume.
        mWxHelpUtil.sendPayRequest(info);
    }

    @Override
    public int getLayoutRes() { return R.layout.payment_online; }

}
