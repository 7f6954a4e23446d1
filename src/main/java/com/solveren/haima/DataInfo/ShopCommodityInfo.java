/*
 * Response listing shop products, each with an int id, a picture, a name and a price string.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class ShopCommodityInfo {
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
         * Fields match SellerCommodityListInfo.DataBean in name and type but not in order; the two
         * are separate classes.
         */
        private int productId;
        private String prodListPic;
        private String productName;
        /**
         * The price is text and must be parsed before any arithmetic.
         */
        private String lowPriceDo;

        public int getProductId() {
            return productId;
        }

        public String getProdListPic() {
            return prodListPic;
        }

        public String getProductName() {
            return productName;
        }

        public String getLowPriceDo() {
            return lowPriceDo;
        }
    }
}
