/*
 * Shows an order attachment in a chat session as a card with the product picture, name and
 * formatted paid amount. It shares the order card layout and backgrounds with the commodity
 * holder. A tap runs the base click handling and then only logs whether the current user is a
 * seller or a buyer.
 */
package com.solveren.haima.NimSdk.message.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solveren.haima.HttpBean.StateInfo;
import com.solveren.haima.NimSdk.message.attachment.OrderAttachment;
import com.solveren.haima.R;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.UIUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderOrder extends MsgViewHolderBase {

    private ImageView ivPic;
    private TextView tvProductName;
    private TextView tvPayMoneies;

    public MsgViewHolderOrder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        ivPic = (ImageView) findViewById(R.id.iv_icon);
        tvProductName = (TextView) findViewById(R.id.tv_content);
        tvPayMoneies = (TextView) findViewById(R.id.tv_price);
    }

    @Override
    public void bindContentView() {
        OrderAttachment attachment = (OrderAttachment) message.getAttachment();
        // One fallback image serves as placeholder and error image, keeping the image slot filled
        // while loading or when pic fails to load.
        RequestOptions options = new RequestOptions().
                placeholder(R.mipmap.all_bg_fail).error(R.mipmap.all_bg_fail);
        Glide.with(UIUtils.getContext()).
                load(attachment.getPic()).apply(options).into(ivPic);
        tvProductName.setText(attachment.getProductName());
        // payMoneies goes unchanged into the money_number format, so the amount shows exactly as
        // stored in the attachment, with no rounding.
        tvPayMoneies.setText(String.format(UIUtils.getContext().getResources().getString(R.string.money_number),
                attachment.getPayMoneies()));
    }

    @Override
    public void onItemClick(View view) {
        super.onItemClick(view);
        // The seller flag only picks which tag is logged; neither role is taken to another screen.
        if (StateInfo.getIsSeller()) {
            LogUtils.i("商家");
        } else {
            LogUtils.i("用户");
        }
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
