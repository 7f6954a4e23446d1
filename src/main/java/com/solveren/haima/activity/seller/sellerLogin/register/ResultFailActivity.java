/*
 * Shows a rejection page for one of five flows chosen by the "type" extra, each flow with its own
 * title, retry text and retry target screen. initData sets those texts, then asks the server for
 * the rejection reason using the token and mid of the first locally cached seller record, and
 * fills mTvContent from the reply. The retry button opens the matching screen for a result with
 * request code 1. When that screen returns result code 2, this page closes as well.
 */
package com.solveren.haima.activity.seller.sellerLogin.register;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.ExamineInfo;
import com.solveren.haima.H5Bean.sellerManage.CommodityMangerBean;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.activity.seller.sellerManager.commodityManger.CommodityCreateActivity;
import com.solveren.haima.activity.seller.sellerManager.shopOnline.ShopRenovationActivity;
import com.solveren.haima.activity.seller.sellerManager.shopOnline.paymentMoney.PaymentOfflineActivity;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;

import java.util.List;

import org.litepal.LitePal;

import rx.Observer;

public class ResultFailActivity extends BaseNormalActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_again)
    TextView mTvAgain;
    @BindView(R.id.btn_back)
    TextView mTvBack;
    /**
     * Holds the launching intent until the retry button replaces it with the intent for the screen
     * being reopened.
     */
    private Intent intent;
    /**
     * Fixed after initData. It drives both the texts shown and which screen retry opens.
     */
    private String type;
    /**
     * Only the first entry is ever read; it supplies the token, mid and store id.
     */
    private List<SellerShopCache> mSellerCacheList;

    @Override
    public int getLayoutRes() {
        return R.layout.result_fail;
    }

    @Override
    protected void initData() {
        mSellerCacheList = LitePal.findAll(SellerShopCache.class);
        intent = getIntent();
        // Appending "" turns a missing extra into the text "null", which matches no case, so the
        // page keeps its layout texts and sends no request.
        type = intent.getStringExtra("type") + "";
        // Types "1" and "2" fetch the reason with getExamine, and types "3" to "5" with
        // getChecking. Apart from that, the cases differ only in their title and button strings.
        switch (type) {
            case "1":
                mTvTitle.setText(getResources().getString(R.string.overseas_authentication));
                mTvAgain.setText(getResources().getString(R.string.result_fail_again));
                // With no cached seller, no request is made and the content text stays as the
                // layout sets it.
                if (mSellerCacheList.size() > 0) getExamine(mSellerCacheList.get(0).getToken(), mSellerCacheList.get(0).getMid());
                break;
            case "2":
                mTvTitle.setText(getResources().getString(R.string.trade_authentication));
                mTvAgain.setText(getResources().getString(R.string.result_fail_again));
                if (mSellerCacheList.size() > 0) getExamine(mSellerCacheList.get(0).getToken(), mSellerCacheList.get(0).getMid());
                break;
            case "3":
                mTvTitle.setText(getResources().getString(R.string.payment_money));
                mTvAgain.setText(getResources().getString(R.string.again_payment));
                if (mSellerCacheList.size() > 0) getChecking(mSellerCacheList.get(0).getToken(), mSellerCacheList.get(0).getMid());
                break;
            case "4":
                mTvTitle.setText(getResources().getString(R.string.shop_renovation));
                mTvAgain.setText(getResources().getString(R.string.again_renovation));
                if (mSellerCacheList.size() > 0) getChecking(mSellerCacheList.get(0).getToken(), mSellerCacheList.get(0).getMid());
                break;
            case "5":
                mTvTitle.setText(getResources().getString(R.string.commodity_reviewed));
                mTvAgain.setText(getResources().getString(R.string.again_commodity));
                if (mSellerCacheList.size() > 0) getChecking(mSellerCacheList.get(0).getToken(), mSellerCacheList.get(0).getMid());
                break;
        }
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener((v) -> finish());
        // Each case replaces the intent field with one for the screen in which the user retries.
        mTvAgain.setOnClickListener((v) -> {
            switch (type) {
                case "1":
                    intent = new Intent(this, OverseasAuthenticationActivity.class);
                    break;
                case "2":
                    intent = new Intent(this, TradeAuthenticationActivity.class);
                    break;
                case "3":
                    intent = new Intent(this, PaymentOfflineActivity.class);
                    break;
                case "4":
                    intent = new Intent(this, ShopRenovationActivity.class);
                    break;
                case "5":
                    // The commodity editor is given a bean holding the cached store id, token and
                    // mid, as a JSON string under "json". With an empty cache, the bean is sent
                    // with those left unset.
                    CommodityMangerBean commodityMangerBean = new CommodityMangerBean();
                    if (mSellerCacheList.size() > 0) {
                        commodityMangerBean.setStoreId(mSellerCacheList.get(0).getStoreId());
                        commodityMangerBean.setToken(mSellerCacheList.get(0).getToken());
                        commodityMangerBean.setMid(mSellerCacheList.get(0).getMid());
                    }
                    String json = new Gson().toJson(commodityMangerBean);
                    intent = new Intent(this, CommodityCreateActivity.class);
                    intent.putExtra("json", json);
                    break;
            }
            // Request code 1 is the value onActivityResult checks for.
            startActivityForResult(intent, 1);
        });
        mTvBack.setOnClickListener((v) -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the retried screen closes this page too, taking the user past
        // the rejection notice. Any other result leaves the page open.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }

    /**
     * Asks HttpEngine.getExamine for the review outcome. A reply with code 900 is the case where
     * the reason is shown, formatted into result_fail_msg, with a fixed fallback text when data is
     * null. Any other code shows the server's msg as a toast.
     */
    private void getExamine(String token, long mid) {
        HttpEngine.getExamine(token, mid, new Observer<ExamineInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the call only shows a busy message, and the content text stays
                // unchanged.
                ToastUtil.showToast(getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(ExamineInfo examineInfo) {
                UIUtils.getGSonString(examineInfo);
                if(examineInfo.getCode() == 900){
                    if(examineInfo.getData() != null){
                        mTvContent.setText(String.format(getResources().getString(R.string.result_fail_msg), examineInfo.getData()));
                    }else{
                        mTvContent.setText(String.format(getResources().getString(R.string.result_fail_msg), "资料不详"));
                    }
                }else{
                    ToastUtil.showToast(examineInfo.getMsg());
                }
            }
        });
    }

    /**
     * Same handling as getExamine but through HttpEngine.getChecking, used for types "3" to "5".
     */
    private void getChecking(String token, long mid) {
        HttpEngine.getChecking(token, mid, new Observer<ExamineInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(getResources().getString(R.string.server_busy));
            }

            @Override
            public void onNext(ExamineInfo examineInfo) {
                UIUtils.getGSonString(examineInfo);
                if(examineInfo.getCode() == 900){
                    if(examineInfo.getData() != null){
                        mTvContent.setText(String.format(getResources().getString(R.string.result_fail_msg), examineInfo.getData()));
                    }else{
                        mTvContent.setText(String.format(getResources().getString(R.string.result_fail_msg), "资料不详"));
                    }
                }else{
                    ToastUtil.showToast(examineInfo.getMsg());
                }
            }
        });
    }
}
