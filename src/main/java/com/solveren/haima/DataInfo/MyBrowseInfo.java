/*
 * Response listing product summaries, each with an id, a picture, a lowest price and a name.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class MyBrowseInfo {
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
        /**
         * productId is an int, so it reads 0 when unset and a missing id looks like id 0.
         */
        private int productId;
        private String prodListPic;
        /**
         * The price is kept as text and must be parsed before doing any arithmetic.
         */
        private String lowPriceDo;
        private String productName;

        public int getProductId() {
            return productId;
        }

        public String getProdListPic() {
            return prodListPic;
        }

        public String getLowPriceDo() {
            return lowPriceDo;
        }

        public String getProductName() {
            return productName;
        }
    }
}
