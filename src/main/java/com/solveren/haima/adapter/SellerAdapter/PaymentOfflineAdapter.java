/*
 * Binds offline-payment entries of two view types chosen by each bean. Type 1 rows show a title,
 * and type 2 rows show a title and text, with one row's text highlighted.
 */
package com.solveren.haima.adapter.SellerAdapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.PaymentOfflineBean;

import java.util.List;

public class PaymentOfflineAdapter extends BaseMultiItemQuickAdapter<PaymentOfflineBean, BaseViewHolder> {

    public PaymentOfflineAdapter(List<PaymentOfflineBean> data) {
        super(data);
        addItemType(1, R.layout.offline_title);
        addItemType(2, R.layout.offline_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PaymentOfflineBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 2:
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_context, item.getContext());
                // The highlight is tied to layout position 7, which counts any header rows, so
                // inserting or reordering items moves it. Every other type-2 row is reset to dark,
                // so a recycled holder does not stay red.
                if (helper.getLayoutPosition() == 7) {
                    helper.setTextColor(R.id.tv_context, Color.parseColor("#FF1252"));
                } else {
                    helper.setTextColor(R.id.tv_context, Color.parseColor("#252A2E"));
                }
                break;
        }

    }
}
