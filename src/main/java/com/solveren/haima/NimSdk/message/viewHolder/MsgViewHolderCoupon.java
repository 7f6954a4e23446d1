/*
 * Renders a coupon attachment in a chat session and lets a buyer claim it from the card.
 * getContentResId picks a layout by message direction, inflateContentView finds the card views,
 * and bindContentView fills value, minimum spend and date range and styles the action button by
 * canDraw. For a buyer, tapping an unclaimed coupon calls setCouponDraw, which sends a claim
 * request with the first cached buyer login. On success it restyles the button if the holder still
 * shows that message, and stores canDraw as true on the message so later binds show the claimed
 * state.
 */
package com.solveren.haima.NimSdk.message.viewHolder;

import android.content.Intent;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.HttpBean.StateInfo;
import com.solveren.haima.NimSdk.message.attachment.CouponAttachment;
import com.solveren.haima.R;
import com.solveren.haima.activity.homeActivity.ShopCommodityActivity;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

import rx.Observer;

public class MsgViewHolderCoupon extends MsgViewHolderBase {

    private TextView discountAmount;
    private TextView discountCondition;
    private TextView couponType;
    private TextView tvTime;
    private TextView tvGet;
    private RelativeLayout rlCoupon;

    public MsgViewHolderCoupon(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // Incoming coupons use the get layout and outgoing ones the send layout; both must define
        // every id looked up in inflateContentView.
        if (message.getDirect() == MsgDirectionEnum.In) {
            return R.layout.msg_holder_get_coupon;
        } else {
            return R.layout.msg_holder_send_coupon;
        }
    }

    @Override
    public void inflateContentView() {
        rlCoupon = (RelativeLayout) findViewById(R.id.rl_coupon);
        discountAmount = (TextView) findViewById(R.id.discount_amount);
        discountCondition = (TextView) findViewById(R.id.discount_condition);
        couponType = (TextView) findViewById(R.id.coupon_type);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvGet = (TextView) findViewById(R.id.tv_get);
    }

    @Override
    public void bindContentView() {
        CouponAttachment couponAttachment = (CouponAttachment) message.getAttachment();
        discountAmount.setText(couponAttachment.getWorthMoney());
        discountCondition.setText(String.format(context.getResources().getString(R.string.coupon_terms),
                couponAttachment.getTermsMoney()));
        couponType.setText("买手券");
        // startAt and endAt are parsed as epoch milliseconds; a null or non-numeric string throws
        // NumberFormatException before the card is filled.
        tvTime.setText(String.format(context.getResources().getString(R.string.coupon_time),
                DataToTime(Long.parseLong(couponAttachment.getStartAt())),
                DataToTime(Long.parseLong(couponAttachment.getEndAt()))));
        // Claimed: red outlined button, wider side padding and a transparent card background, the
        // same look setCouponDraw applies after a successful claim.
        if (couponAttachment.isCanDraw()) {
            tvGet.setText("去使用");
            tvGet.setTextColor(Color.parseColor("#FF1252"));
            tvGet.setBackgroundResource(R.drawable.btn_red_line);
            tvGet.setPadding(UIUtils.dp2px(7), UIUtils.dp2px(4), UIUtils.dp2px(7), UIUtils.dp2px(4));
            rlCoupon.setBackgroundResource(R.color.transparent);
            // Only buyers get a tap action, which opens the store's product screen with the
            // coupon's storeId under the key "id".
            if (!StateInfo.getIsSeller()){
                tvGet.setOnClickListener(view -> {
                    Intent intent = new Intent(context, ShopCommodityActivity.class);
                    intent.putExtra("id", couponAttachment.getStoreId());
                    context.startActivity(intent);
                });
            }
        } else {
            // Unclaimed: the claim look, which a holder that showed a claimed coupon has lost.
            tvGet.setText("领取");
            tvGet.setTextColor(Color.parseColor("#252A2E"));
            tvGet.setBackgroundResource(0);
            tvGet.setPadding(UIUtils.dp2px(6), UIUtils.dp2px(6), UIUtils.dp2px(6), UIUtils.dp2px(6));
            rlCoupon.setBackgroundResource(0);
            // For buyers, a tap asks the server to claim this coupon.
            if (!StateInfo.getIsSeller()){
                tvGet.setOnClickListener(view -> setCouponDraw(couponAttachment));
            }
        }
    }

    /**
     * Formats epoch milliseconds as year.month.day with the default locale and time zone, e.g. 0
     * gives "1970.01.01" in UTC; a new formatter is built on each call.
     */
    private String DataToTime(long time) {
        Locale locale;
        locale = Locale.getDefault();
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", locale);
        return format.format(date);
    }

    /**
     * 实时领取券
     */
    private void setCouponDraw(final CouponAttachment couponAttachment) {
        // Token and user id come from the first row of the cached buyer login table; an empty
        // table makes get(0) throw, and a non-numeric UID or scouponId throws
        // NumberFormatException.
        List<BuyerLoginCache> buyerLoginCches = LitePal.findAll(BuyerLoginCache.class);
        // Keeps the message bound now, since the holder may be rebound to another message before
        // the response arrives.
        final IMMessage requestMessage = message;
        HttpEngine.setCouponDraw(buyerLoginCches.get(0).getToken(),
                Integer.parseInt(buyerLoginCches.get(0).getUID()), Integer.parseInt(couponAttachment.getScouponId()), new Observer<ResultInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the button keeps its claim look so the user can
                        // tap again.
                        e.printStackTrace();
                        LogUtils.i("e:" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResultInfo resultInfo) {
                        UIUtils.getGSonString(resultInfo);
                        if (resultInfo != null) {
                            // Only code 900 counts as a successful claim; any other code shows the
                            // server's message in a toast.
                            if (resultInfo.getCode() == 900) {
                                // Restyles the view only while the holder still shows the
                                // requested message, so a recycled holder's new card is left
                                // alone.
                                if (message == requestMessage) {
                                    tvGet.setText("去使用");
                                    tvGet.setTextColor(Color.parseColor("#FF1252"));
                                    tvGet.setBackgroundResource(R.drawable.btn_red_line);
                                    tvGet.setPadding(UIUtils.dp2px(7), UIUtils.dp2px(4), UIUtils.dp2px(7), UIUtils.dp2px(4));
                                    rlCoupon.setBackgroundResource(R.color.transparent);
                                    tvGet.setOnClickListener(view -> {
                                        Intent intent = new Intent(context, ShopCommodityActivity.class);
                                        intent.putExtra("id", couponAttachment.getStoreId());
                                        context.startActivity(intent);
                                    });
                                }
                                // The flag is set and the message stored even if the holder was
                                // rebound, so the next bind of that message takes the claimed
                                // branch.
                                couponAttachment.setCanDraw(true);
                                requestMessage.setAttachment(couponAttachment);
                                NIMClient.getService(MsgService.class).updateIMMessageStatus(requestMessage);
                            } else {
                                ToastUtil.showToast(resultInfo.getMsg());
                            }
                        } else {
                            ToastUtil.showToast("服务器异常，领取失败！");
                        }
                    }
                });
    }

    @Override
    protected int leftBackground() {
        return R.mipmap.immediate_bj_coupon_s;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.order_message_right_selector;
    }
}
