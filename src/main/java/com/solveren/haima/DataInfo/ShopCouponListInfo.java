/*
 * Response listing coupons. Each coupon has two long ids, a name, a worth, a terms amount, a
 * description, and start and end times.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class ShopCouponListInfo {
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
         * The ids are longs, so values beyond the int range fit without overflow.
         */
        private long scouponId;
        private long storeId;
        private String couponName;
        /**
         * worthMoney and termsMoney are strings, and this class does not check whether an order
         * meets termsMoney.
         */
        private String worthMoney;
        private String termsMoney;
        private String cdesc;
        /**
         * startAt and endAt are longs; nothing here checks that the start comes before the end.
         */
        private long startAt;
        private long endAt;

        public long getStoreId() {
            return storeId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getWorthMoney() {
            return worthMoney;
        }

        public String getTermsMoney() {
            return termsMoney;
        }

        public String getCdesc() {
            return cdesc;
        }

        public long getStartAt() {
            return startAt;
        }

        public long getEndAt() {
            return endAt;
        }
    }
}
