/*
 * Shows a status page for the two authentication flows, picking the title by the "type" extra,
 * with a back button that closes it.
 */
package com.solveren.haima.activity.seller.sellerLogin.register;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;

public class ResultStateActivity extends BaseNormalActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    public int getLayoutRes() {
        return R.layout.result_state;
    }

    @Override
    protected void initData() {
        // A missing extra becomes the text "null", and any value other than "1" or "2" leaves the
        // title as the layout sets it.
        String type = getIntent().getStringExtra("type") + "";
        switch (type) {
            case "1":
                mTvTitle.setText(getResources().getString(R.string.overseas_authentication));
                break;
            case "2":
                mTvTitle.setText(getResources().getString(R.string.trade_authentication));
                break;
        }
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener((v) -> finish());
    }
}
