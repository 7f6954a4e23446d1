/*
 * Binds the broadcast management list, where each row shows a cover image and is then laid out by
 * its videoStatus. Statuses 0 and 1 show the ll_start panel with the start time and clickable
 * start, edit, manage and close buttons; they differ only in the start button's background and
 * text color. Statuses 2 and 4 show the ll_stop panel with a start–end time range and statistics.
 * Any other status only loads the cover, so a recycled row keeps the texts and visibility from its
 * previous item.
 */
package com.solveren.haima.adapter.Broadcast;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.DataInfo.BroadcastManageInfo;
import com.solveren.haima.R;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.TimeUtils;
import com.solveren.haima.util.UIUtils;

import java.util.List;

/**
 * 适配器
 */

public class BroadcastManageAdapter extends BaseQuickAdapter<BroadcastManageInfo.DataBean, BaseViewHolder> {

    public BroadcastManageAdapter(int layoutResId, List<BroadcastManageInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BroadcastManageInfo.DataBean item) {
        // A missing or failed cover shows the all_bg_fail image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.all_bg_fail)//图片加载出来前，显示的图片
                .error(R.mipmap.all_bg_fail);  //图片加载失败后，显示的图片
        GlideUtil.load(UIUtils.getContext(), item.getCoverPic(), ((ImageView) holder.getView(R.id.iv_icon)), options);
        switch (item.getVideoStatus()) {
            // Status 0 gives the start button a grey background and grey label; status 1 below
            // uses blue for the same label.
            case 0:
                holder.setBackgroundRes(R.id.btn_start, R.drawable.bg_grey_12)
                        .setText(R.id.btn_start, "直播预览")
                        .setTextColor(R.id.btn_start, Color.parseColor("#A9AAAB"));
                // setGone with true makes a view visible and with false hides it, so ll_start
                // shows and ll_stop goes away. Button clicks reach the adapter's child-click
                // listener, which tells them apart by view id.
                holder.setGone(R.id.ll_start, true)
                        .setGone(R.id.ll_stop, false)
                        .addOnClickListener(R.id.btn_start)
                        .addOnClickListener(R.id.btn_edit)
                        .addOnClickListener(R.id.btn_manger)
                        .addOnClickListener(R.id.btn_close)
                        .setText(R.id.tv_hint, "开始时间")
                        .setText(R.id.tv_time, TimeUtils.getBroadcastTimes(item.getCreateTime(), "yyyy-MM-dd HH:mm"))
                        .setText(R.id.tv_name, item.getLiveTitle())
                        .setText(R.id.tv_number, "商品数" + item.getNumber());
                break;
            // This branch binds the same fields as status 0 and differs only in the button's blue
            // background and text color.
            case 1:
                holder.setBackgroundRes(R.id.btn_start, R.drawable.bg_blue_12)
                        .setText(R.id.btn_start, "直播预览")
                        .setTextColor(R.id.btn_start, Color.parseColor("#1271FF"));
                holder.setGone(R.id.ll_start, true)
                        .setGone(R.id.ll_stop, false)
                        .addOnClickListener(R.id.btn_start)
                        .addOnClickListener(R.id.btn_edit)
                        .addOnClickListener(R.id.btn_manger)
                        .addOnClickListener(R.id.btn_close)
                        .setText(R.id.tv_hint, "开始时间")
                        .setText(R.id.tv_time, TimeUtils.getBroadcastTimes(item.getCreateTime(), "yyyy-MM-dd HH:mm"))
                        .setText(R.id.tv_name, item.getLiveTitle())
                        .setText(R.id.tv_number, "商品数" + item.getNumber());
                break;
            // Case 2 falls through, so statuses 2 and 4 share the ended layout with no clickable
            // buttons.
            case 2:
            case 4:
                holder.setBackgroundRes(R.id.btn_start, R.drawable.bg_grey_12)
                        .setText(R.id.btn_start, "已结束")
                        .setTextColor(R.id.btn_start, Color.parseColor("#A9AAAB"));
                // getVideoTablesVos must not be null. When it is empty, each statistic label is
                // shown with nothing after its colon.
                boolean hasStats = !item.getVideoTablesVos().isEmpty();
                // The time range joins two "yyyy-MM-dd HH:mm" strings with "～", and only the first
                // statistics entry is ever shown.
                holder.setGone(R.id.ll_start, false)
                        .setGone(R.id.ll_stop, true)
                        .setText(R.id.tv_hint, "直播时间")
                        .setText(R.id.tv_time, TimeUtils.getBroadcastTimes(item.getCreateTime(), "yyyy-MM-dd HH:mm") + "～" +
                                TimeUtils.getBroadcastTimes(item.getEndTime(), "yyyy-MM-dd HH:mm"))
                        .setText(R.id.tv_name, item.getLiveTitle())
                        .setText(R.id.tv_number, "商品数" + item.getNumber())
                        .setText(R.id.tv_cumulative, "累计观看(人）：" + (hasStats ? item.getVideoTablesVos().get(0).getViewsNumber() : ""))
                        .setText(R.id.tv_fans, "新增粉丝(人）：" + (hasStats ? item.getVideoTablesVos().get(0).getFansNumber() : ""))
                        .setText(R.id.tv_order, "支付订单数：" + (hasStats ? item.getVideoTablesVos().get(0).getPaymentOrder() : ""))
                        .setText(R.id.tv_amount, "成交金额(元）：" + (hasStats ? item.getVideoTablesVos().get(0).getTradingVolume() : ""));
                break;
        }
    }
}
