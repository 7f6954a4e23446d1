// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): names one member of one room.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class MemberOption implements Serializable {
    private final String roomId;
    private final String account;

    public MemberOption(String roomId, String account) {
        this.roomId = roomId;
        this.account = account;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAccount() {
        return account;
    }
}
