/*
 * Response whose data is a plain list of strings rather than objects, read through getCode and
 * getData.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class GetHotListInfo {
    private int code;
    private String msg;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
