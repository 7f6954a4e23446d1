package com.solveren.haima.DataInfo;

/**
 * Holds a response made of a nullable Integer code, a message and a DataBean of counters. Every
 * numeric field is a boxed Integer, so an unset value reads null rather than 0.
 */
public class StopBroadcastInfo {
    /**
     * Boxed, so comparing getCode() with an int literal unboxes it and throws NullPointerException
     * when the code was never set.
     */
    private Integer code;
    private DataBean data;
    private String msg;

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

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Static nested, and reached through getData, which returns null until setData runs.
     */
    public static class DataBean {
        /**
         * All six counters are Integer, so adding them in int arithmetic needs a null check on
         * each one, since any single unset field throws NullPointerException when unboxed.
         */
        private Integer vdtId;
        private Integer fansNumber;
        private Integer viewsNumber;
        private Integer tradingVolume;
        private Integer paymentOrder;
        private Integer svId;
        public Integer getVdtId() {
            return vdtId;
        }
        public void setVdtId(Integer vdtId) {
            this.vdtId = vdtId;
        }

        public Integer getFansNumber() {
            return fansNumber;
        }

        public void setFansNumber(Integer fansNumber) {
            this.fansNumber = fansNumber;
        }

        public Integer getPaymentOrder() {
            return paymentOrder;
        }

        public void setPaymentOrder(Integer paymentOrder) {
            this.paymentOrder = paymentOrder;
        }

        public Integer getTradingVolume() {
            return tradingVolume;
        }

        public void setTradingVolume(Integer tradingVolume) {
            this.tradingVolume = tradingVolume;
        }

        public Integer getViewsNumber() {
            return viewsNumber;
        }

        public void setViewsNumber(Integer viewsNumber) {
            this.viewsNumber = viewsNumber;
        }
        public Integer getSvId() {
            return svId;
        }

        public void setSvId(Integer svId) {
            this.svId = svId;
        }
    }


}
