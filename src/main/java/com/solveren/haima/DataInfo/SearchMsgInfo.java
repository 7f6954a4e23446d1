/*
 * Holds a result code and a single string in data.
 */
package com.solveren.haima.DataInfo;

public class SearchMsgInfo {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
