/*
 * Binds shop coupons to rows showing amount, minimum spend, a fixed type label, description, name
 * and validity range. The send button is registered as a child click target.
 */
package com.solveren.haima.adapter.NewsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.DataInfo.ShopCouponListInfo;
import com.solveren.haima.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SellerCouponAdapter extends BaseQuickAdapter<ShopCouponListInfo.DataBean, BaseViewHolder> {


    public SellerCouponAdapter(int layoutResId, List<ShopCouponListInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCouponListInfo.DataBean item) {

        helper.setText(R.id.discount_amount, item.getWorthMoney())  //优惠券金额
                .setText(R.id.discount_condition, "满 ¥ " + item.getTermsMoney() + "使用") //使用条件
                .setText(R.id.coupon_type, "买手券" + "")
                .setText(R.id.tv_content, item.getCdesc())      //优惠券描述
                .setText(R.id.tv_type, item.getCouponName() + "商品")      //优惠券类型
                .setText(R.id.tv_time, DataToTime(item.getStartAt()) + "～" + DataToTime(item.getEndAt())) //有效期
                .addOnClickListener(R.id.btn_send); //发送优惠券
    }

    /**
     * Turns epoch milliseconds into "yyyy.MM.dd" using the default locale and time zone, so 0
     * gives "1970.01.01" under UTC. A new SimpleDateFormat on each call keeps that non-thread-safe
     * class from being shared.
     */
    private String DataToTime(long longtime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        Date date = new Date(longtime);
        return format.format(date);
    }
}
