/*
 * Response listing orders. Each order holds a picture, a product name, a paid amount, a creation
 * time and a status, all as strings.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class MyOrderInfo {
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
        private String pic;
        private String productName;
        private String payMoneies;
        /**
         * createTime is a String, so sorting by it compares text, not time values.
         */
        private String createTime;
        /**
         * orderStatus is a String, so compare it with equals rather than ==.
         */
        private String orderStatus;

        public String getPic() {
            return pic;
        }

        public String getProductName() {
            return productName;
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
    }
}
