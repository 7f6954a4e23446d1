// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): P2P (and room) message store.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /** Stores the message in its session and hands it to the receiver; fails when not logged in. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Stores the message for the logged-in account only, as if sent by fromAccount. */
    InvocationFuture<Void> insertLocalMessage(IMMessage message, String fromAccount);

    /** Writes the message (e.g. a changed attachment) back to the store. */
    void updateIMMessageStatus(IMMessage message);

    LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement);

    /** History of the P2P session with account, oldest first. */
    List<IMMessage> queryMessageListBlock(String account);

    List<RecentContact> queryRecentContactsBlock();
}
