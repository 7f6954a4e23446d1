/*
 * Binds order-management entries to rows showing status, creation time, product name, a
 * yen-prefixed paid amount, and a Glide-loaded picture with a fallback image.
 */
package com.solveren.haima.adapter.NewsAdapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.DataInfo.MyOrderInfo;
import com.solveren.haima.R;
import com.solveren.haima.util.UIUtils;

import java.util.List;

/**
 * 订单管理的adapter
 */

public class OrderAdapter extends BaseQuickAdapter<MyOrderInfo.DataBean, BaseViewHolder> {

    public OrderAdapter(int layoutResId, List<MyOrderInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyOrderInfo.DataBean item) {
        // Concatenating with "" turns the creation time into a String whatever its type. Only the
        // first 16 characters of the formatted result are kept, and a shorter result throws
        // StringIndexOutOfBoundsException.
        String data = "" + item.getCreateTime();
        data = UIUtils.DataToTime(data).substring(0, 16);
        helper.setText(R.id.tv_type, item.getOrderStatus())
                .setText(R.id.tv_time, data)
                .setText(R.id.tv_content, item.getProductName())
                .setText(R.id.tv_price, "¥ " + item.getPayMoneies());
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.all_bg_fail).error(R.mipmap.all_bg_fail);
        Glide.with(UIUtils.getContext())
                .load(item.getPic())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_icon));
    }
}
