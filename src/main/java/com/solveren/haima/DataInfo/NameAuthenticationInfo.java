/*
 * Carries only a result code and a message for an authentication request.
 */
package com.solveren.haima.DataInfo;

public class NameAuthenticationInfo {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
