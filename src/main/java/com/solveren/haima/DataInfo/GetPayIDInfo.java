/*
 * Response carrying a payment token, a serial and an amount in one DataBean.
 */
package com.solveren.haima.DataInfo;

public class GetPayIDInfo {
    /**
     * code is an Integer, not an int, so getCode() may return null. Comparing it to an int, as in
     * getCode() == 200, unboxes it and throws NullPointerException.
     */
    private Integer code;
    private String msg;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String payToken;
        private String paySn;
        /**
         * payMoneise is an int, unlike the string amounts elsewhere, so it cannot hold fractional
         * values and reads 0 when unset.
         */
        private int payMoneise;

        public String getPayToken() {
            return payToken;
        }

        public String getPaySn() {
            return paySn;
        }

        public int getPayMoneise() {
            return payMoneise;
        }
    }
}
