package com.solveren.haima.NimSdk.impl;

import java.io.Serializable;

/**
 * Type codes for custom attachments; each value must stay distinct from the others.
 */
public interface CustomAttachmentType extends Serializable {

	int SnapChat = 2; // 阅后即焚

	int Sticker = 3; // 贴图文件

	int RTS = 4; // 白板


	int Crops = 5;


	int Order = 6; // 订单消息


	int Coupon = 7; // 优惠券消息


	int commodity = 8; // 商品消息


	int chatRoom = 9; // 聊天室消息


	int Guess = 1; // 猜拳消息
}
