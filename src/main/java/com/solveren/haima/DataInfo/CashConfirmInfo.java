/*
 * Response with one DataBean holding four withdrawal figures.
 */
package com.solveren.haima.DataInfo;

public class CashConfirmInfo {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All four are strings, and nothing here computes or checks a relation among them. Any
         * total or comparison must be done by the caller after parsing.
         */
        private String cashNumber;
        private String handlingFeeMoneys;
        private String feesMoneys;
        private String accountMoneys;

        public String getCashNumber() {
            return cashNumber;
        }

        public String getHandlingFeeMoneys() {
            return handlingFeeMoneys;
        }

        public String getFeesMoneys() {
            return feesMoneys;
        }

        public String getAccountMoneys() {
            return accountMoneys;
        }
    }
}
