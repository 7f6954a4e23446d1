/*
 * A screen on the network base activity whose three setup hooks are all empty, so it adds nothing
 * beyond BaseNetActivity.
 */
package com.solveren.haima.activity.seller.sellerManager.orderManger;

import com.solveren.haima.activity.baseActivity.BaseNetActivity;

public class AuthenticationActivity extends BaseNetActivity {
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }
}
