/*
 * Response carrying one DataBean with a follow flag and a like count.
 */
package com.solveren.haima.DataInfo;

public class BroadShopInfo {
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
         * As primitives, these read false and 0 when unset, so an absent value cannot be told
         * apart from a real false or zero.
         */
        private boolean isFollow;
        private int likes;

        public boolean isFollow() {
            return isFollow;
        }

        public int getLikes() {
            return likes;
        }
    }
}
