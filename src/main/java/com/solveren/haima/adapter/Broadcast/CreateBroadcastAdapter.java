/*
 * Minimal adapter that writes each CreateBroadcastBean's title and context text into tv_title and
 * tv_context of the given row layout.
 */
package com.solveren.haima.adapter.Broadcast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.CreateBroadcastBean;

import java.util.List;

/**
 * 适配器
 */

public class CreateBroadcastAdapter extends BaseQuickAdapter<CreateBroadcastBean, BaseViewHolder> {

        public CreateBroadcastAdapter ( int layoutResId, List<CreateBroadcastBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CreateBroadcastBean item) {
            // Only the two texts are set; no images are loaded and no clicks are registered.
            holder
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_context, item.getContext());
        }
}
