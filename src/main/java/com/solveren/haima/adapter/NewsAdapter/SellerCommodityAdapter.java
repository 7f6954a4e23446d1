/*
 * Binds a seller's commodity list to rows showing name, formatted lowest price and picture. The
 * send button is registered so its taps reach the adapter's item-child click listener with the
 * row's position.
 */
package com.solveren.haima.adapter.NewsAdapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.DataInfo.SellerCommodityListInfo;
import com.solveren.haima.R;
import com.solveren.haima.util.UIUtils;

import java.util.List;

public class SellerCommodityAdapter extends BaseQuickAdapter<SellerCommodityListInfo.DataBean, BaseViewHolder> {


    public SellerCommodityAdapter(int layoutResId, List<SellerCommodityListInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerCommodityListInfo.DataBean item) {
        // The money_number string resource serves as the format pattern, so the price wording
        // lives in resources. The lowest price must match that pattern's conversion, or
        // String.format throws.
        helper.setText(R.id.tv_content, item.getProductName())
                .setText(R.id.tv_price, String.format(UIUtils.getContext().getResources().getString(R.string.money_number), item.getLowPriceDo()))
                .addOnClickListener(R.id.btn_send); //发送商品

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.all_bg_fail).error(R.mipmap.all_bg_fail);
        Glide.with(UIUtils.getContext())
                .load(item.getProdListPic())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_icon));
    }
}
