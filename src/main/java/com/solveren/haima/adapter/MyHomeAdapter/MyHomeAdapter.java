/*
 * Binds product cards: a product image and a country picture loaded through GlideUtil with
 * fallback images, then the country, price, product name and a count of buyers who paid.
 */
package com.solveren.haima.adapter.MyHomeAdapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.DataInfo.RecommendInfo;
import com.solveren.haima.R;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.UIUtils;

import java.util.List;

public class MyHomeAdapter extends BaseQuickAdapter<RecommendInfo.DataBean,BaseViewHolder> {

    public MyHomeAdapter(int layoutResId, List<RecommendInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendInfo.DataBean item) {
        // The product image shows all_bg_fail both while loading and on error.
        RequestOptions default_options  = new RequestOptions()
                .placeholder(R.mipmap.all_bg_fail)
                .error(R.mipmap.all_bg_fail);
        GlideUtil.load(UIUtils.getContext(),
                item.getProdListPic(),
                (ImageView) helper.getView(R.id.iv_icon),
                default_options);
        // The country picture falls back to the launcher icon instead.
        RequestOptions picOptions  = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);

        GlideUtil.load(UIUtils.getContext(),
                item.getCountryPic(),
                (ImageView) helper.getView(R.id.iv_country),
                picOptions);
        helper.setText(R.id.tv_country,item.getCountry())
                .setText(R.id.tv_price,"¥ "+item.getLowPriceDo())
                .setText(R.id.tv_content,item.getProductName());
        // Counts above 10000 are divided by 10000 and shown with a ten-thousand unit suffix.
        // Exactly 10000 takes the plain branch and shows the full count.
        if (item.getSales() > 10000) {
            helper.setText(R.id.tv_person, (item.getSales() / 10000) + "万人已付款");
        } else {
            helper.setText(R.id.tv_person, item.getSales() + "人已付款");
        }
    }
}
