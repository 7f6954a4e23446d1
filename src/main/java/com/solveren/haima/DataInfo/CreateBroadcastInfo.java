/*
 * Carries only a result code and a message for a create request.
 */
package com.solveren.haima.DataInfo;

public class CreateBroadcastInfo {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
