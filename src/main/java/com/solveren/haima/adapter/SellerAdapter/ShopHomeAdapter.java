/*
 * Builds a shop home list of three view types. Type 2 is a title row with nothing bound. Types 1
 * and 3 share the shop_home_item layout but bind it differently. Type 1 rows show title and text,
 * with the more arrow hidden at fixed positions. Type 3 rows show a circular picture in place of
 * the text.
 */
package com.solveren.haima.adapter.SellerAdapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.ShopHomeBean;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.UIUtils;

import java.util.List;

public class ShopHomeAdapter extends BaseMultiItemQuickAdapter<ShopHomeBean, BaseViewHolder> {

    public ShopHomeAdapter(List<ShopHomeBean> data) {
        super(data);
        addItemType(2, R.layout.shop_home_title);
        addItemType(1, R.layout.shop_home_item);
        addItemType(3, R.layout.shop_home_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopHomeBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                break;
            case 1:
                // Positions 1, 6 and 7 count any header rows and hide the arrow with GONE, so
                // moving items changes which rows lose it.
                if ((helper.getLayoutPosition() == 1 ||
                        helper.getLayoutPosition() == 6 ||
                        helper.getLayoutPosition() == 7)
                        ) {
                    //不需要显示更多
                    helper.setGone(R.id.iv_more, false)
                            .setText(R.id.tv_title, item.getTitle())
                            .setText(R.id.tv_content, item.getContext());
                } else {
                    helper.setGone(R.id.iv_more, true)
                            .setText(R.id.tv_title, item.getTitle())
                            .setText(R.id.tv_content, item.getContext());
                }
                break;
            case 3:
                // Type 3 hides the text but keeps its space, and passes the item's context value
                // to GlideUtil.load as the picture source with a circle crop. RecyclerView pools
                // holders per view type, so these changes never reach type 1 rows that use the
                // same layout.
                helper.setText(R.id.tv_title, item.getTitle())
                        .setVisible(R.id.iv_more, true)
                        .setVisible(R.id.tv_content, false)
                        .setVisible(R.id.iv_icon, true);

                GlideUtil.load(UIUtils.getContext(), item.getContext(), (ImageView) helper.getView(R.id.iv_icon), RequestOptions.bitmapTransform(new CircleCrop()));
                break;
        }

    }
}
