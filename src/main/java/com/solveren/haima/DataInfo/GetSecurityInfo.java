/*
 * Response with one DataBean holding seven strings: a remaining count, norms, two fee values, and
 * bank, name and account details.
 */
package com.solveren.haima.DataInfo;

public class GetSecurityInfo {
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
        /**
         * Every field here is a String, so numeric use needs parsing, and a null or non-numeric
         * value makes Integer.parseInt throw NumberFormatException.
         */
        private String remainingNumber;
        private String sedNorms;
        private String payFees;
        /**
         * payFees and payFe are distinct fields, and neither is derived from the other in this
         * class.
         */
        private String payFe;
        private String jkBank;
        private String jkName;
        private String jkAccount;

        public String getRemainingNumber() {
            return remainingNumber;
        }

        public String getSedNorms() {
            return sedNorms;
        }

        public String getPayFees() {
            return payFees;
        }

        public String getPayFe() {
            return payFe;
        }

        public String getJkBank() {
            return jkBank;
        }

        public String getJkName() {
            return jkName;
        }

        public String getJkAccount() {
            return jkAccount;
        }
    }
}
