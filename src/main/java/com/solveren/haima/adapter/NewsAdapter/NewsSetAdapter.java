/*
 * Binds message-setting entries. Each bean decides its view type, and so its layout, from the
 * constructor's registrations. Title and push rows get only a title. Rows with more show a title
 * and a notification text coloured by state. Plain rows bind nothing in convert, so they keep
 * their layout's static content.
 */
package com.solveren.haima.adapter.NewsAdapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.NewsSetBean;

import java.util.List;

/**
 * 消息的adapter
 */

public class NewsSetAdapter extends BaseMultiItemQuickAdapter<NewsSetBean, BaseViewHolder> {

    /**
     * View types: 1 is a section title, 4 a row that can show more, 3 a plain row, 2 the seller's
     * push row.
     */
    public NewsSetAdapter(List<NewsSetBean> data) {
        super(data);
        //标题
        addItemType(1, R.layout.news_set_title);
        //显示更多
        addItemType(4, R.layout.news_set_more);
        //未显示更多
        addItemType(3, R.layout.news_set_item);
        //消息推送 (SellerNewsSetActivity)
        addItemType(2, R.layout.news_set_push);
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewsSetBean item) {
        switch (helper.getItemViewType()) {
            case 1:
            case 2:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 4:
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_notification, item.getContext());
                // A true state paints the notification text red and hides the more arrow (GONE).
                // False paints it grey and shows the arrow. Both branches set both the colour and
                // the arrow, so recycled rows drop the other state.
                if (item.getState()) {
                    helper.setTextColor(R.id.tv_notification, Color.parseColor("#FF1252"))
                            .setGone(R.id.iv_more, false);
                } else {
                    helper.setTextColor(R.id.tv_notification, Color.parseColor("#A9AAAB"))
                            .setGone(R.id.iv_more, true);
                }
                break;
        }

    }
}
