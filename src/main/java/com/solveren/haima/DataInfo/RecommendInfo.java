/*
 * Response listing recommended products, each with an id, two pictures, a country, a price, a name
 * and a sales count.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class RecommendInfo {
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
         * productId is an Integer here, not an int, so it may be null. Assigning it to an int
         * unboxes it and throws NullPointerException.
         */
        private Integer productId;
        private String prodListPic;
        private String countryPic;
        private String country;
        /**
         * The price is text and must be parsed before comparing or adding prices.
         */
        private String lowPriceDo;
        private String productName;
        /**
         * sales is an int and reads 0 when unset.
         */
        private int sales;

        public Integer getProductId() {
            return productId;
        }

        public String getProdListPic() {
            return prodListPic;
        }

        public String getCountryPic() {
            return countryPic;
        }

        public String getCountry() {
            return country;
        }

        public String getLowPriceDo() {
            return lowPriceDo;
        }

        public String getProductName() {
            return productName;
        }

        public int getSales() {
            return sales;
        }
    }
}
