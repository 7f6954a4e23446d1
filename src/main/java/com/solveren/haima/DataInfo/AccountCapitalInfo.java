/*
 * Holds a response made of an integer code, a message and one DataBean with three account amounts.
 * Every field is read through a getter, and since there are no setters, the values can only be
 * filled from outside by reflection.
 */
package com.solveren.haima.DataInfo;

public class AccountCapitalInfo {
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

    /**
     * All three amounts are strings, so callers must parse them before any arithmetic; a null or
     * non-numeric value makes parsing throw.
     */
    public static class DataBean {
        private String balanceMoney;
        private String notArrivedMoney;
        private String cashingMoney;

        public String getBalanceMoney() {
            return balanceMoney;
        }

        public String getNotArrivedMoney() {
            return notArrivedMoney;
        }

        public String getCashingMoney() {
            return cashingMoney;
        }
    }
}
