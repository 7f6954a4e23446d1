/*
 * Shows each BroadcastIconBean's URL as a circular image in iv_audience, loaded through GlideUtil.
 */
package com.solveren.haima.adapter.Broadcast;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.BroadcastIconBean;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.UIUtils;

import java.util.List;

/**
 * 适配器
 */

public class BroadcastIconAdapter extends BaseQuickAdapter<BroadcastIconBean, BaseViewHolder> {

    public BroadcastIconAdapter(int layoutResId, List<BroadcastIconBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BroadcastIconBean item) {

        // CircleCrop crops the image to a circle. Unlike the other image-loading adapters here, no
        // placeholder or error image is set.
        GlideUtil.load(UIUtils.getContext(), item.getUrl(), ((ImageView) holder.getView(R.id.iv_audience)), RequestOptions.bitmapTransform(new CircleCrop()));

    }
}
