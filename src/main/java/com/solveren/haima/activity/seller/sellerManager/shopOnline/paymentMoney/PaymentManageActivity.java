/*
 * Shows the seller's deposit figures and opens the payment record, agreement, offline payment and
 * online payment screens. On each resume it clears StateInfo's pay flag and asks HttpEngine for
 * the deposit data using the first cached seller's token and mid. A code 900 reply fills the
 * amount and message texts and replaces the fee strings later sent to the online payment screen.
 * Both payment screens are started with request code 1, and when either returns result 2 this
 * screen sets result 2 too and closes, passing the outcome back to its own caller.
 */
package com.solveren.haima.activity.seller.sellerManager.shopOnline.paymentMoney;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.GetSecurityInfo;
import com.solveren.haima.HttpBean.StateInfo;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.activity.myActivity.setListActivity.aboutActivity.AgreementActivity;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import java.util.List;

import org.litepal.LitePal;

import rx.Observer;

public class PaymentManageActivity extends BaseNormalActivity {

    private ImageView mIvBack;
    private TextView mTvDetailed;
    private TextView mTvMoney;
    private TextView mTvMsg;
    private TextView mTvLack;
    private TextView mTvOffline;
    private TextView mTvOnline;
    private LinearLayout mLlAgree;

    /**
     * A new Intent replaces this on each online-pay click, and only that new one is started.
     */
    private Intent mIntent;

    /**
     * Loaded once in initData; upView reads element 0, so the cache must hold at least one seller
     * row before the first resume.
     */
    private List<SellerShopCache> mSellerCacheList;

    /**
     * These defaults go to the online payment screen until a code 900 reply overwrites both.
     */
    private String payFees = "500000";
    private String payFe = "¥5000.00";

    public PaymentManageActivity() {
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvDetailed = findViewById(R.id.tv_detailed);
        mTvMoney = findViewById(R.id.tv_money);
        mTvMsg = findViewById(R.id.tv_msg);
        mTvLack = findViewById(R.id.tv_lack);
        mTvOffline = findViewById(R.id.tv_offline);
        mTvOnline = findViewById(R.id.tv_online);
        mLlAgree = findViewById(R.id.ll_agree);
    }

    @Override
    protected void initData() {
        // The views are looked up before initListener runs, because the listeners are set on these
        // fields.
        initView();
        mSellerCacheList = LitePal.findAll(SellerShopCache.class);
        mIntent = new Intent();
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(v -> finish());

        mTvDetailed.setOnClickListener(v -> {
            Intent intent = new Intent(PaymentManageActivity.this, PaymentRecordActivity.class);
            startActivity(intent);
        });

        mLlAgree.setOnClickListener(v -> {
            // Opens the agreement page in AgreementActivity with a fixed title and page address.
            AgreementActivity.startActivityForResult(PaymentManageActivity.this, "保证金协议",
                    "http://h5.example/html/zdepositagreement.html");
        });

        mTvOffline.setOnClickListener(v -> {
            startActivityForResult(new Intent(PaymentManageActivity.this, PaymentOfflineActivity.class), 1);
        });

        mTvOnline.setOnClickListener(v -> {
            mIntent = new Intent(PaymentManageActivity.this, PaymentOnlineActivity.class);
            // payFees is the value PaymentOnlineActivity pays with, and payFe is the text it shows
            // as the amount.
            mIntent.putExtra("payFees", payFees);
            mIntent.putExtra("payFe", payFe);
            startActivityForResult(mIntent, 1);

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PaymentOnlineActivity closes on resume whenever this flag is set, so clearing it here
        // means a newly opened payment screen starts with the flag false.
        StateInfo.setStatePay(false);
        upView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 covers both payment screens, and result 2 is what PaymentOnlineActivity
        // sets when it finishes.
        if (requestCode == 1 && resultCode == 2){
            setResult(2);
            finish();
        }
    }

    private void upView(){
        HttpEngine.getSecurity(mSellerCacheList.get(0).getToken(), mSellerCacheList.get(0).getMid(),
                new Observer<GetSecurityInfo>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("e:" + e.getMessage());
                        ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    public void onNext(GetSecurityInfo getSecurityInfo) {
                        UIUtils.getGSonString(getSecurityInfo);
                        // A null reply shows the busy toast. A non-null reply whose code is not
                        // 900 changes nothing and shows no message.
                        if (getSecurityInfo != null){
                            if (getSecurityInfo.getCode() == 900){
                                mTvMoney.setText(getSecurityInfo.getData().getRemainingNumber());
                                mTvMsg.setText(String.format(getResources()
                                        .getString(R.string.payment_manage_msg_one),
                                        getSecurityInfo.getData().getSedNorms()));
                                // Storing the server's values means the next online-pay click
                                // sends these instead of the field defaults.
                                payFees = getSecurityInfo.getData().getPayFees();
                                payFe = getSecurityInfo.getData().getPayFe();
                                mTvLack.setText(String.format(getResources()
                                                .getString(R.string.payment_manage_msg_two), payFe));
                            }
                        }else {
                            ToastUtil.showToast(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }

    @Override
    public int getLayoutRes() { return R.layout.payment_manage; }

}
