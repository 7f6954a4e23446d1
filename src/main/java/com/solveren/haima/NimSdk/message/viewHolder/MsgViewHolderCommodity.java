/*
 * Shows a product attachment in a chat session as a card with the product picture, name and
 * formatted lowest price, and opens the product details screen when the item is tapped. It reuses
 * the order card layout, so that layout must hold views with ids iv_icon, tv_content and tv_price.
 */
package com.solveren.haima.NimSdk.message.viewHolder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solveren.haima.NimSdk.message.attachment.CommodityAttachment;
import com.solveren.haima.R;
import com.solveren.haima.activity.commodityDetails.CommodityDetailsActivity;
import com.solveren.haima.util.UIUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderCommodity extends MsgViewHolderBase {

    private ImageView ivProdListPic;
    private TextView tvProductName;
    private TextView tvLowPriceDo;

    public MsgViewHolderCommodity(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        ivProdListPic = (ImageView) findViewById(R.id.iv_icon);
        tvProductName = (TextView) findViewById(R.id.tv_content);
        tvLowPriceDo = (TextView) findViewById(R.id.tv_price);
    }

    @Override
    public void bindContentView() {
        CommodityAttachment attachment = (CommodityAttachment) message.getAttachment();
        // The same fallback image serves as placeholder while loading and as error image, so a
        // broken picture URL still leaves an image in the card.
        RequestOptions options = new RequestOptions().
                placeholder(R.mipmap.all_bg_fail).error(R.mipmap.all_bg_fail);
        Glide.with(UIUtils.getContext()).
                load(attachment.getProdListPic()).apply(options).into(ivProdListPic);
        tvProductName.setText(attachment.getProductName());
        // The price string is passed as a String argument, so the money_number resource's
        // placeholder must take a string, or String.format throws.
        tvLowPriceDo.setText(String.format(UIUtils.getContext().getResources().getString(R.string.money_number),
                attachment.getLowPriceDo()));

    }

    @Override
    public void onItemClick(View view) {
        // Base click handling runs first; the product id then goes to the details activity under
        // the extra key "id".
        super.onItemClick(view);
        CommodityAttachment attachment = (CommodityAttachment) message.getAttachment();
        Intent intent = new Intent(context, CommodityDetailsActivity.class);
        intent.putExtra("id",attachment.getProductId());
        context.startActivity(intent);
    }

    @Override
    public int getContentResId() {
        return R.layout.msg_holder_order;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.my_message_item_left_selector;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.order_message_right_selector;
    }
}
