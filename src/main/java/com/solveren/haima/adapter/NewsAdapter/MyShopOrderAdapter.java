/*
 * Binds online-shopping orders to list rows: order time, status, product name, quantity, picture
 * and a styled paid amount. The pay button is registered as a child click target, so its taps go
 * to the item-child click listener the owner sets on this adapter, not to the row click.
 */
package com.solveren.haima.adapter.NewsAdapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.DataInfo.MyShopOrderInfo;
import com.solveren.haima.R;
import com.solveren.haima.util.TextPriceUtil;
import com.solveren.haima.util.UIUtils;

import java.util.List;

/**
 * 我的网购的adapter
 */

public class MyShopOrderAdapter extends BaseQuickAdapter<MyShopOrderInfo.DataBean, BaseViewHolder> {

    public MyShopOrderAdapter(int layoutResId, List<MyShopOrderInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyShopOrderInfo.DataBean item) {
        // Only the first 16 characters of the formatted creation time are kept. A formatted string
        // shorter than 16 characters throws StringIndexOutOfBoundsException.
        String data = UIUtils.DataToTime(item.getCreateTime()).substring(0, 16);
        String times = "下单时间：" + data;
        helper.setText(R.id.tv_time, times)   //下单时间
                .setText(R.id.tv_type, item.getOrderStatus())   //订单状态
                .setText(R.id.tv_content, item.getProductName())    //订单名称
                .setText(R.id.tv_number, "X" + item.getProdCount())   //订单数量
                .addOnClickListener(R.id.btn_price);

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.all_bg_fail).error(R.mipmap.all_bg_fail);
        Glide.with(UIUtils.getContext())
                .load(item.getPic())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_icon));

        String price = "实付：¥ " + item.getPayMoneies();
        SpannableString span = new SpannableString(price);
        StyleSpan span1 = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan span2 = new RelativeSizeSpan(1.3f);
        // In "实付：¥ 12.50" the label and yen sign sit at indices 0 to 3 and are made bold. The 1.3x
        // span starts at index 4, the space before the amount, and stops short of the end by the
        // length of what TextPriceUtil.getEnd returns for ".". That end must stay at or after 4,
        // or setSpan rejects the range.
        span.setSpan(span1, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(span2, 4, price.length() - TextPriceUtil.getEnd(price, ".").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, span);
    }
}
