/*
 * Binds browse-history products to list rows. Each row shows the product name, a yen-prefixed
 * lowest price and a list picture loaded through Glide.
 */
package com.solveren.haima.adapter.NewsAdapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.DataInfo.MyBrowseInfo;
import com.solveren.haima.R;
import com.solveren.haima.util.UIUtils;

import java.util.List;

/**
 * 浏览记录
 */

public class BrowseAdapter extends BaseQuickAdapter<MyBrowseInfo.DataBean, BaseViewHolder> {

    public BrowseAdapter(int layoutResId, List<MyBrowseInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyBrowseInfo.DataBean item) {
        // The price is the yen sign, a space and the raw value with no formatting, so a value of
        // 99 reads "¥ 99".
        String titleprice = "¥ " + item.getLowPriceDo();
        helper.setText(R.id.tv_content, item.getProductName())
                .setText(R.id.tv_price, titleprice);

        // Placeholder and error share one fallback image, so a loading row looks the same as a
        // failed one. Loading into the row's ImageView replaces any earlier request on that view,
        // so recycled rows do not show an old picture.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.all_bg_fail).error(R.mipmap.all_bg_fail);
        Glide.with(UIUtils.getContext())
                .load(item.getProdListPic())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_icon));
    }
}
