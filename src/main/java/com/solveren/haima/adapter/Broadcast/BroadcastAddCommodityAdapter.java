/*
 * Multi-type product list used when adding goods to a broadcast. Each AddCommodityBean's type
 * picks one of three registered layouts, and convert fills the row by that same type. Types 1 and
 * 3 share the item layout. Type 1 also shows a delete icon whose taps go to the adapter's
 * child-click listener, and type 2 fills only a title.
 */
package com.solveren.haima.adapter.Broadcast;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.AddCommodityBean;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.UIUtils;

import java.util.List;

/**
 * 适配器
 */

public class BroadcastAddCommodityAdapter extends BaseMultiItemQuickAdapter<AddCommodityBean, BaseViewHolder> {

    public BroadcastAddCommodityAdapter(List<AddCommodityBean> data) {
        super(data);
        // The literals equal AddCommodityBean.EDIT, TITLE and ITEM. A bean with any other type has
        // no layout here.
        addItemType(1, R.layout.add_commodity_item);
        addItemType(2, R.layout.add_commodity_title);
        addItemType(3, R.layout.add_commodity_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCommodityBean item) {
        // The holder's view type is the bean's getItemType value, so the case chosen always
        // matches the layout inflated for that row.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_content, item.getProductName())
                        .setText(R.id.tv_price, "¥ " + item.getLowPriceDo())
                        .addOnClickListener(R.id.iv_delete)
                        .setVisible(R.id.iv_delete, true);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.all_bg_fail)//图片加载出来前，显示的图片
                        .error(R.mipmap.all_bg_fail);  //图片加载失败后，显示的图片
                GlideUtil.load(UIUtils.getContext(), item.getProdListPic(), ((ImageView) helper.getView(R.id.iv_icon)), options);
                break;
            // Title rows set only tv_content, because that layout is bound with no price or image.
            case 2:
                helper.setText(R.id.tv_content, item.getProductName());
                break;
            // Unlike type 1, this row neither touches iv_delete's visibility nor registers a click
            // on it, so its rows carry no delete action.
            case 3:
                helper.setText(R.id.tv_content, item.getProductName())
                        .setText(R.id.tv_price, "¥ " + item.getLowPriceDo());
                RequestOptions options3 = new RequestOptions()
                        .placeholder(R.mipmap.all_bg_fail)//图片加载出来前，显示的图片
                        .error(R.mipmap.all_bg_fail);  //图片加载失败后，显示的图片
                GlideUtil.load(UIUtils.getContext(), item.getProdListPic(), ((ImageView) helper.getView(R.id.iv_icon)), options3);
                break;
        }
    }
}
