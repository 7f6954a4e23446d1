// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): login status; LOGINED has the value 6.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN(1), LOGINED(6);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
