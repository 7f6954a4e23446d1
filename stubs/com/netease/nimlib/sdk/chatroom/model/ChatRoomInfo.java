// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): room facts (the app reads none of them).
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomInfo implements Serializable {
}
