/*
 * View half of a presenter pair: initData creates TradeAuthenticationPresenter, each tap goes to
 * initClick with its view id and a type, and picker results reach the presenter through
 * onActivityResult. The presenter answers with upItem for voucher images and upIcon for video
 * covers. Type "1" targets the purchasing box and iv_buy, while any other type targets the sales
 * box and iv_promise. Tapping a thumbnail tells the presenter its index and then removes the view,
 * which keeps the presenter's list and the box in step.
 */
package com.solveren.haima.activity.seller.sellerLogin.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solveren.haima.Model.TradeAuthenticationModel;
import com.solveren.haima.Presenter.TradeAuthenticationPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.contract.TradeAuthenticationContract;
import com.solveren.haima.util.UIUtils;

import java.util.List;

/**
 * 交易资质认证: purchase and sales vouchers (up to 4 images each), the on-site purchase video and
 * the promise video. Tapping a voucher removes it.
 */
public class TradeAuthenticationActivity extends BaseNormalActivity implements TradeAuthenticationContract.View {

    private TradeAuthenticationPresenter mPresenter;

    @Override
    public int getLayoutRes() {
        return R.layout.screens_trade_authentication;
    }

    @Override
    protected void initData() {
        mPresenter = new TradeAuthenticationPresenter(this, new TradeAuthenticationModel(), this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_purchasing).setOnClickListener(v -> mPresenter.initClick(R.id.iv_purchasing, "1"));
        findViewById(R.id.iv_sales).setOnClickListener(v -> mPresenter.initClick(R.id.iv_sales, "2"));
        findViewById(R.id.iv_buy).setOnClickListener(v -> mPresenter.initClick(R.id.iv_buy, "1"));
        findViewById(R.id.iv_promise).setOnClickListener(v -> mPresenter.initClick(R.id.iv_promise, "2"));
        findViewById(R.id.tv_submit).setOnClickListener(v -> mPresenter.register());
    }

    @Override
    public void upItem(List<String> paths, String type) {
        final LinearLayout box = findViewById("1".equals(type) ? R.id.ll_purchasing : R.id.ll_sales);
        for (String path : paths) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageBitmap(BitmapFactory.decodeFile(path));
            iv.setOnClickListener(v -> {
                // The index must be read before removeView; after removal the view is no longer in
                // box and indexOfChild returns -1.
                mPresenter.deleteImage(box.indexOfChild(v), type);
                box.removeView(v);
            });
            // Each thumbnail is a centre-cropped 72 dp square.
            box.addView(iv, new LinearLayout.LayoutParams(UIUtils.dp2px(72), UIUtils.dp2px(72)));
        }
    }

    @Override
    public void upIcon(Bitmap icon, String type) {
        ((ImageView) findViewById("1".equals(type) ? R.id.iv_buy : R.id.iv_promise)).setImageBitmap(icon);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded untouched; the presenter decides which request codes it
        // handles.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
