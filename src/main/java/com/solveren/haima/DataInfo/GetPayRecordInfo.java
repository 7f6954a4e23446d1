/*
 * Response listing payment records, each with an explanation, a time and an amount.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class GetPayRecordInfo {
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
        private String coExplain;
        /**
         * payTime is a long, while payMoney is a string that must be parsed before any arithmetic.
         */
        private long payTime;
        private String payMoney;

        public String getCoExplain() {
            return coExplain;
        }

        public long getPayTime() {
            return payTime;
        }

        public String getPayMoney() {
            return payMoney;
        }
    }
}
