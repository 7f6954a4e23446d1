/*
 * Success screen after overseas authentication: back closes it, tv_again opens
 * TradeAuthenticationActivity with request 1, and a result of 2 from there closes this screen too.
 */
package com.solveren.haima.activity.seller.sellerLogin.register;

import android.content.Intent;

import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;

/**
 * Overseas authentication passed: the next step is the trade authentication.
 */
public class ResultSuccessActivity extends BaseNormalActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.screens_result_success;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener((v) -> finish());
        // The trade step is started for a result so that its submit can also dismiss this screen.
        findViewById(R.id.tv_again).setOnClickListener((v) ->
                startActivityForResult(new Intent(this, TradeAuthenticationActivity.class), 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The trade authentication was submitted.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }
}
