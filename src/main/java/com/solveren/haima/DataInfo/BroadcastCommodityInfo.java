/*
 * Response whose DataBean wraps a list of PeoductBean entries. Each entry pairs vpId and porductId
 * with a list of ProductVosBean summaries: id, name, price text and picture. A product is reached
 * through getData().getPeoduct().get(i).getProductVos().get(j), and any step may be null if it was
 * never filled.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class BroadcastCommodityInfo {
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
        private List<PeoductBean> peoduct;

        public List<PeoductBean> getPeoduct() {
            return peoduct;
        }

        /**
         * Same shape as BroadcastCommodityTopInfo.DataBean but a separate class, so changing the
         * fields of one does not affect the other.
         */
        public static class PeoductBean {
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

            /**
             * The id is an int and reads 0 when unset, while the other three fields are strings
             * that read null.
             */
            public static class ProductVosBean {
                private int productId;
                private String productName;
                /**
                 * The lowest price arrives as text and must be parsed before comparing or adding
                 * prices.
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
}
