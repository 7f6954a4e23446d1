/*
 * Binds payment records to rows showing the explanation, the pay time as "yyyy-MM-dd" via
 * TimeUtils, and the amount text, coloured by its sign.
 */
package com.solveren.haima.adapter.SellerAdapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.DataInfo.GetPayRecordInfo;
import com.solveren.haima.R;
import com.solveren.haima.util.TimeUtils;

import java.util.List;

public class PaymentRecordAdapter extends BaseQuickAdapter<GetPayRecordInfo.DataBean, BaseViewHolder> {


    public PaymentRecordAdapter(int layoutResId, List<GetPayRecordInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPayRecordInfo.DataBean item) {

        helper.setText(R.id.payment_title, item.getCoExplain())//收入名称
                .setText(R.id.tv_time, TimeUtils.getLongToTime(item.getPayTime(), "yyyy-MM-dd"))
                .setText(R.id.tv_number, item.getPayMoney());//收入金额

        // The amount is coloured by its sign: red when it contains "+", dark otherwise.
        if (item.getPayMoney().contains("+")) {
            // "+20.00" turns red and "-20.00" shows dark. The else branch resets the colour for
            // recycled rows. A null amount throws NullPointerException at contains.
            helper.setTextColor(R.id.tv_number, Color.parseColor("#FF1252"));

        } else {
            helper.setTextColor(R.id.tv_number, Color.parseColor("#252A2E"));
        }
    }
}
