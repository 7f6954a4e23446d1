// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): attachment transfer state.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
