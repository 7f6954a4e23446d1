/*
 * Binds chat list entries to rows with a title and text, and makes the more arrow visible on every
 * bind.
 */
package com.solveren.haima.adapter.SellerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.ChatBean;

import java.util.List;

/**
 * 消息的adapter
 */

public class ChatAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {

    public ChatAdapter(int layoutResId, List<ChatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ChatBean item) {
        // Visibility is set again on each bind, so a recycled row shows the arrow even if the
        // layout starts it hidden.
        helper.setVisible(R.id.iv_more,true)
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContext());

    }
}
