// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): chat-room observers.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface ChatRoomServiceObserver {
    void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register);

    /** Room messages and enter/exit notifications (MsgTypeEnum.notification) of the rooms entered. */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);
}
