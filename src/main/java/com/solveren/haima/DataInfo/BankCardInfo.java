/*
 * Response whose data is a list of lists of bank entries, each with a name and a numeric id.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class BankCardInfo {
    private int code;
    private String msg;
    /**
     * Two-level indexing: get(i) picks a group and get(j) picks an entry within it; the field is
     * null if it was never filled.
     */
    private List<List<DataBean>> data;

    public int getCode() {
        return code;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    public static class DataBean {
        private String bkName;
        private int bkId;

        public String getBkName() {
            return bkName;
        }

        public int getBkId() {
            return bkId;
        }
    }
}
