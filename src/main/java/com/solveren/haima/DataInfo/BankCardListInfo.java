/*
 * Response listing cards as one flat list; each entry has an int id, a bank name and a card
 * number.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class BankCardListInfo {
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
        private int bcardId;
        private String bankName;
        /**
         * The card number is a String, so leading zeros and any spacing are kept exactly as
         * received; it must not be parsed into a number.
         */
        private String cardNum;

        public int getBcardId() {
            return bcardId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNum() {
            return cardNum;
        }
    }
}
