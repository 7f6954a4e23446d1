/*
 * Holds the same product entries as BroadcastCommodityInfo, but data is the list itself, with no
 * wrapping DataBean. A product is therefore reached through
 * getData().get(i).getProductVos().get(j).
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class BroadcastCommodityTopInfo {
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

    /**
     * vpId and porductId are ints that read 0 when unset, so a zero id cannot be told apart from a
     * missing one.
     */
    public static class DataBean {
        private int vpId;
        private int porductId;
        private List<ProductVosBean> productVos;

        public int getVpId() {
            return vpId;
        }

        public int getPorductId() {
            return porductId;
        }

        public List<ProductVosBean> getProductVos() {
            return productVos;
        }

        public static class ProductVosBean {
            private int productId;
            private String productName;
            /**
             * The price is kept as a string; parse it before doing any arithmetic.
             */
            private String lowPriceDo;
            private String prodListPic;

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getLowPriceDo() {
                return lowPriceDo;
            }

            public String getProdListPic() {
                return prodListPic;
            }
        }
    }
}
