/*
 * Binds message-centre entries to rows showing an icon resource, title, time and text, plus an
 * unread-count badge.
 */
package com.solveren.haima.adapter.NewsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.NewsCoreBean;

import java.util.List;

/**
 * 消息的adapter
 */

public class NewsCoreAdapter extends BaseQuickAdapter<NewsCoreBean, BaseViewHolder> {

    public NewsCoreAdapter(int layoutResId, List<NewsCoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewsCoreBean item) {
        helper.setBackgroundRes(R.id.iv_icon, item.getIcon())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_context, item.getContext());
        // The badge shows only for a positive count, so 3 displays "3", while zero or a negative
        // count sets it GONE. Both branches set visibility, so a recycled row never keeps an old
        // badge.
        if (item.getCount() > 0) {
            helper.setGone(R.id.tv_count, true).setText(R.id.tv_count, item.getCount() + "");
        } else {
            helper.setGone(R.id.tv_count, false);
        }
    }
}
