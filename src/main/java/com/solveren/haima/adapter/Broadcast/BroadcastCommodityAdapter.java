/*
 * Binds products already attached to a broadcast into rows of the given layout. Each row shows the
 * product name, a descending index, the price and the picture. Taps on btn_top go to the adapter's
 * child-click listener.
 */
package com.solveren.haima.adapter.Broadcast;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.BroadcastCommodityBean;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.UIUtils;

import java.util.List;

/**
 * 适配器
 */

public class BroadcastCommodityAdapter extends BaseQuickAdapter<BroadcastCommodityBean, BaseViewHolder> {

    public BroadcastCommodityAdapter(int layoutResId, List<BroadcastCommodityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BroadcastCommodityBean item) {
        // The index counts down from the total. With five rows counted by getItemCount, position 0
        // shows "5" and position 4 shows "1". Adding or removing items changes every row's number,
        // and rows only show the new number when they are rebound.
        holder.setText(R.id.tv_content, item.getProductName())
                .setText(R.id.tv_index, (getItemCount() - holder.getLayoutPosition()) + "")
                .setText(R.id.tv_price, "¥ " + item.getLowPriceDo())
                .addOnClickListener(R.id.btn_top);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.all_bg_fail)//图片加载出来前，显示的图片
                .error(R.mipmap.all_bg_fail);  //图片加载失败后，显示的图片
        GlideUtil.load(UIUtils.getContext(), item.getProdListPic(), ((ImageView) holder.getView(R.id.iv_icon)), options);
    }
}
