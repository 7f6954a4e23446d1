// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): chat rooms (room messages go through sendMessage with SessionTypeEnum.ChatRoom).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface ChatRoomService {
    /** Enters as the logged-in account; the first to enter is the creator. */
    AbortableFuture<ChatRoomInfo> enterChatRoom(String roomId, String nick, String avatar);

    void exitChatRoom(String roomId);

    /** Members other than the creator. */
    InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId);

    InvocationFuture<ChatRoomMember> markChatRoomMutedList(boolean isAdd, MemberOption option);

    /** Muted members fail with 13004. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);
}
