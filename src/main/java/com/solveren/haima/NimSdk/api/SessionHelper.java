/*
 * Sets up the NIM UIKit chat screen for one-to-one sessions and opens those sessions. init
 * registers the custom attachment parser, the view holders for custom attachments, a click
 * listener, the forward and revoke filters and a remote-revoke observer, then installs the shared
 * P2P customization. That customization is one lazily built static object: getP2pCustomization
 * creates it once, and setP2pCustomization later swaps its bottom action buttons and installs it
 * again. Each outgoing message in such a session first passes the local anti-spam check, which may
 * rewrite, flag or block it.
 */
package com.solveren.haima.NimSdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solveren.haima.NimSdk.business.sessions.CommodityAction;
import com.solveren.haima.NimSdk.business.sessions.CouponAction;
import com.solveren.haima.NimSdk.business.sessions.OrderAction;
import com.solveren.haima.NimSdk.business.sessions.PhotoAction;
import com.solveren.haima.NimSdk.business.sessions.TakingPicturesAction;
import com.solveren.haima.NimSdk.common.CustomAttachParser;
import com.solveren.haima.NimSdk.common.DefaultCustomAttachment;
import com.solveren.haima.NimSdk.message.attachment.CommodityAttachment;
import com.solveren.haima.NimSdk.message.attachment.CouponAttachment;
import com.solveren.haima.NimSdk.message.attachment.OrderAttachment;
import com.solveren.haima.NimSdk.message.attachment.StickerAttachment;
import com.solveren.haima.NimSdk.message.viewHolder.MsgViewHolderCommodity;
import com.solveren.haima.NimSdk.message.viewHolder.MsgViewHolderCoupon;
import com.solveren.haima.NimSdk.message.viewHolder.MsgViewHolderDefCustom;
import com.solveren.haima.NimSdk.message.viewHolder.MsgViewHolderOrder;
import com.solveren.haima.R;
import com.solveren.haima.util.LogUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.wrapper.NimMessageRevokeObserver;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话窗口界面帮助类，处于UI层。
 */
public class SessionHelper {
    public static final boolean USE_LOCAL_ANTISPAM = true;

    /**
     * The last step here matters to setP2pCustomization, because getP2pCustomization is what
     * creates the shared object that setP2pCustomization later writes into.
     */
    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();
        // 设置会话中点击事件响应处理
        setSessionListener();
        // 注册消息转发過濾器
        registerMsgForwardFilter();
        // 注册消息撤回過濾器
        registerMsgRevokeFilter();
        //监听远端消息撤回
        registerMsgRevokeObserver();
        // 定制P2P会话界面
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
    }

    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null);
    }

    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        NimUIKit.startP2PSession(context, account, anchor);
    }


    /**
     * 聊天界面底部自定义扩展按钮
     *
     * @param type 0 或 1 选择按钮组，其它值清空按钮
     */
    public static void setP2pCustomization(int type) {
        // A new list is built on each call, so the previous buttons are replaced, not merged. Any
        // type other than 0 or 1 leaves the list empty and removes every extension button.
        List<BaseAction> actions = new ArrayList<>();

        // Type 0 gives order, photo album and camera. Type 1 gives photo album, camera, commodity
        // recommendation and coupon.
        switch (type) {
            case 0:
                actions.add(new OrderAction(R.mipmap.service_icon_order, R.string.order));
                actions.add(new PhotoAction(R.mipmap.service_icon_photograph, R.string.photo_album, true));
                actions.add(new TakingPicturesAction(R.mipmap.service_icon_album, R.string.camera, true));
                break;
            case 1:
                actions.add(new PhotoAction(R.mipmap.service_icon_photograph, R.string.photo_album, true));
                actions.add(new TakingPicturesAction(R.mipmap.service_icon_album, R.string.camera, true));
                actions.add(new CommodityAction(R.mipmap.service_icon_commodity, R.string.commodity_recommend));
                actions.add(new CouponAction(R.mipmap.service_icon_coupon, R.string.coupon));
                break;
            default:
                break;
        }
        // p2pCustomization must already exist, which init ensures through getP2pCustomization. If
        // this runs before then, the field is still null.
        p2pCustomization.actions = actions;
        // The same instance is installed again, now carrying the new action list.
        NimUIKit.setCommonP2PSessionCustomization(p2pCustomization);
    }


    /**
     * Shared by getP2pCustomization and setP2pCustomization. It stays null until
     * getP2pCustomization first runs.
     */
    private static SessionCustomization p2pCustomization;

    private static SessionCustomization getP2pCustomization() {
        // The object is built only once. Later calls return the same instance, including any
        // actions that setP2pCustomization has placed on it.
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }

                @Override
                public boolean isAllowSendMessage(final IMMessage message) {
                    // Whether the message may be sent is decided by the local anti-spam result,
                    // which can also change the message before it goes out.
                    return checkLocalAntiSpam(message);
                }

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return new StickerAttachment(category, item);
                }
            };

            // 背景
            p2pCustomization.backgroundColor = -592138;
            p2pCustomization.withSticker = false;
        }
        return p2pCustomization;
    }

    /**
     * 本地反垃圾
     * @param message
     * @return true表示消息可正常发送，false表示消息本地反垃圾被拦截
     */
    private static boolean checkLocalAntiSpam(IMMessage message) {
        LocalAntiSpamResult result = NIMClient.getService(MsgService.class).checkLocalAntiSpam(message.getContent(), "**");
        // A null result is treated like operator 0, so the message is sent unchanged. Any operator
        // other than 0 to 3 also lets it through.
        switch (result == null ? 0 : result.getOperator()) {
            case 0:
                return true;
            case 1:
                // 替换消息内容
                message.setContent(result.getContent());
                return true;
            case 2:
                // 拦截，不发送
                return false;
            // Operator 3 still sends the message but marks it as caught by the client-side
            // anti-spam check.
            case 3:
                message.setClientAntiSpam(true);
                return true;
            default:
                return true;
        }
    }

    /**
     * 设置会话中点击事件响应处理
     */
    private static void setSessionListener() {
        // Each of the three handlers only writes a log line. Clicking an avatar, long-pressing it
        // or clicking an ack message has no other effect.
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                LogUtils.i("111");
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
                LogUtils.i("222");
            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {
                LogUtils.i("333");
            }
        });
    }

    /**
     * 注册消息转发过滤器
     */
    private static void registerMsgForwardFilter() {
        NimUIKit.setMsgForwardFilter(message -> {
            // Returning true blocks forwarding. Incoming messages whose attachment is still
            // transferring or failed to transfer are rejected first.
            if (message.getDirect() == MsgDirectionEnum.In && (message.getAttachStatus() == AttachStatusEnum.transferring
                    || message.getAttachStatus() == AttachStatusEnum.fail)) {
                return true;
            }
            // After that, any custom message with an attachment is blocked, as are order,
            // commodity and coupon attachments and robot attachments sent by the robot.
            // Short-circuit order means the RobotAttachment cast runs only when the type is robot
            // and the attachment is non-null.
            return (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) ||
                    message.getAttachment() instanceof OrderAttachment ||
                    message.getAttachment() instanceof CommodityAttachment ||
                    message.getAttachment() instanceof CouponAttachment ||
                    (message.getMsgType() == MsgTypeEnum.robot && message.getAttachment() != null
                            && ((RobotAttachment) message.getAttachment()).isRobotSend()); // 机器人发的消息不能转发
        });
    }

    /**
     * 注册消息撤回过滤器
     */
    private static void registerMsgRevokeFilter() {
        NimUIKit.setMsgRevokeFilter(message -> {
            // The filter returns false for every message, so no message is singled out by it.
            return false;
        });
    }

    /**
     * 注册远端消息撤回监听
     */
    private static void registerMsgRevokeObserver() {
        // Passing true registers the NimMessageRevokeObserver for revoke notifications from the
        // other side.
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new NimMessageRevokeObserver(), true);
    }


    /**
     * 消息列表项定制：set相关的MsgViewHolder即可
     */
    private static void registerViewHolders() {
        //默认，提示
        NimUIKit.registerMsgItemViewHolder(DefaultCustomAttachment.class, MsgViewHolderDefCustom.class);
        //订单
        NimUIKit.registerMsgItemViewHolder(OrderAttachment.class, MsgViewHolderOrder.class);
        //优惠券
        NimUIKit.registerMsgItemViewHolder(CouponAttachment.class, MsgViewHolderCoupon.class);
        //商品推荐
        NimUIKit.registerMsgItemViewHolder(CommodityAttachment.class, MsgViewHolderCommodity.class);
    }
}
