/*
 * Response listing shop orders with the same string fields as MyOrderInfo, plus an order serial
 * and an int product count.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class MyShopOrderInfo {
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
        private String orderSn;
        private String payMoneies;
        private String createTime;
        /**
         * The status is a String, so compare it with equals rather than ==.
         */
        private String orderStatus;
        private String productName;
        /**
         * prodCount is the only numeric field here, and it reads 0 when unset.
         */
        private int prodCount;
        private String pic;

        public String getOrderSn() {
            return orderSn;
        }

        public String getPayMoneies() {
            return payMoneies;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getProductName() {
            return productName;
        }

        public int getProdCount() {
            return prodCount;
        }

        public String getPic() {
            return pic;
        }
    }
}
