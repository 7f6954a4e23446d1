/*
 * Response listing identity records, each with an int id, a name, a number and an approval flag.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class NameListInfo {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int cerId;
        private String name;
        /**
         * numId is a String, so leading zeros and letters are kept exactly as received.
         */
        private String numId;
        /**
         * approve is a Boolean, so it has three states: true, false, or null when absent. Unboxing
         * a null, as in if (getApprove()), throws NullPointerException.
         */
        private Boolean approve;

        public int getCerId() {
            return cerId;
        }

        public String getName() {
            return name;
        }

        public String getNumId() {
            return numId;
        }

        public Boolean getApprove() {
            return approve;
        }
    }
}
