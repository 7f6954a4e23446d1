/*
 * An activity that only shows test_layout; its data and listener hooks do nothing.
 */
package com.solveren.haima.activity.toolActivity;

import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseFragmentActivity;

public class TestActivity extends BaseFragmentActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.test_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}
