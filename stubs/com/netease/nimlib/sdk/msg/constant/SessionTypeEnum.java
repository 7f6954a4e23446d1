// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): session kinds.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team, ChatRoom
}
