// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): message direction, seen from the logged-in account.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
