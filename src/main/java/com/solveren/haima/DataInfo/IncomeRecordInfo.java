/*
 * Response listing income records. Each record has a description, a creation time, a source code,
 * two amounts, extra info and a cash status.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class IncomeRecordInfo {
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
        private String descript;
        /**
         * createTime is a string here, while GetPayRecordInfo keeps its time as a long.
         */
        private String createTime;
        /**
         * source and cashStatus are int codes whose meanings are not defined in this class, and
         * both read 0 when unset.
         */
        private int source;
        /**
         * amountSum and canCashingMoney are separate strings, and nothing here checks one against
         * the other.
         */
        private String amountSum;
        private String info;
        private String canCashingMoney;
        private int cashStatus;

        public String getDescript() {
            return descript;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getSource() {
            return source;
        }

        public String getAmountSum() {
            return amountSum;
        }

        public String getInfo() {
            return info;
        }

        public String getCanCashingMoney() {
            return canCashingMoney;
        }

        public int getCashStatus() {
            return cashStatus;
        }
    }
}
