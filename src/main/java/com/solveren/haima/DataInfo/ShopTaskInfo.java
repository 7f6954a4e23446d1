/*
 * Holds a response made of an int status code, a message and one DataBean of integer settings plus
 * a nullable seller id. The classes only store and return values through paired getters and
 * setters, and no field is checked or derived.
 */
package com.solveren.haima.DataInfo;

public class ShopTaskInfo {

    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers must check it before reading any setting.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created without a ShopTaskInfo instance and shares no state with
     * one.
     */
    public static class DataBean {

        /**
         * Declared ahead of the other fields along with its accessors; it and every other int
         * field here read 0 when unset.
         */
        private int mtId;
        public int getMtId() {
            return mtId;
        }
        public void setMtId(int mtId) {
            this.mtId = mtId;
        }
        private int tradeType;
        private int bankType;
        private int ensureType;
        private int storeType;
        private int productType;
        private int storeUp;
        /**
         * A boxed Long, unlike the int fields, so it can be null; assigning getMid() to a long
         * when it was never set throws NullPointerException on unboxing.
         */
        private Long mid;
        private int siteType;

        public int getTradeType() {
            return tradeType;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }
        public int getBankType() {
            return bankType;
        }

        public void setBankType(int bankType) {
            this.bankType = bankType;
        }
        public int getSiteType() {
            return siteType;
        }

        public void setSiteType(int siteType) {
            this.siteType = siteType;
        }
        public int getEnsureType() {
            return ensureType;
        }

        public void setEnsureType(int ensureType) {
            this.ensureType = ensureType;
        }

        public int getStoreType() {
            return storeType;
        }

        public void setStoreType(int storeType) {
            this.storeType = storeType;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getStoreUp() {
            return storeUp;
        }

        public void setStoreUp(int storeUp) {
            this.storeUp = storeUp;
        }

        public Long getMid() {
            return mid;
        }

        public void setMid(Long mid) {
            this.mid = mid;
        }
    }
}
