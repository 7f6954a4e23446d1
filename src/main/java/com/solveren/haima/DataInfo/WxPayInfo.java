/*
 * Holds a payment response whose fields use upper-case names, with accessors such as getRETCODE
 * spelled to match. The top level carries an int RETCODE, a message, an empty USERINFOBean and a
 * DATABean, and DATABean carries PAYSTATE and an ORDERINFOBean of order parameters. Every order
 * parameter, TIMESTAMP included, is a String, so any numeric use needs parsing by the caller.
 * Nothing is validated or computed.
 */
package com.solveren.haima.DataInfo;

public class WxPayInfo {

    /**
     * Primitive int, so it reads 0 when never set and cannot signal absence.
     */
    private int RETCODE;
    private String MSG;
    private USERINFOBean USERINFO;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public void setRETCODE(int RETCODE) {
        this.RETCODE = RETCODE;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public USERINFOBean getUSERINFO() {
        return USERINFO;
    }

    public void setUSERINFO(USERINFOBean USERINFO) {
        this.USERINFO = USERINFO;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    /**
     * Declares no fields or methods, so an instance carries no data, and getUSERINFO can only show
     * whether one was set.
     */
    public static class USERINFOBean {
    }

    public static class DATABean {

        /**
         * A String rather than a number or enum, so callers compare its text; it is null until
         * setPAYSTATE runs.
         */
        private String PAYSTATE;
        private ORDERINFOBean ORDERINFO;

        public String getPAYSTATE() {
            return PAYSTATE;
        }

        public void setPAYSTATE(String PAYSTATE) {
            this.PAYSTATE = PAYSTATE;
        }

        public ORDERINFOBean getORDERINFO() {
            return ORDERINFO;
        }

        public void setORDERINFO(ORDERINFOBean ORDERINFO) {
            this.ORDERINFO = ORDERINFO;
        }

        /**
         * Reached as getDATA().getORDERINFO(); both levels are null until set, so each needs a
         * check before any of its fields is read.
         */
        public static class ORDERINFOBean {

            private String APPID;
            private String STATE;
            private String PREPAYID;
            private String NONCESTR;
            /**
             * Stored as text like the other order fields; no conversion to a number or time
             * happens here.
             */
            private String TIMESTAMP;
            private String ORDERSIGN;
            private String PARTNERID;

            public String getAPPID() {
                return APPID;
            }

            public void setAPPID(String APPID) {
                this.APPID = APPID;
            }

            public String getSTATE() {
                return STATE;
            }

            public void setSTATE(String STATE) {
                this.STATE = STATE;
            }

            public String getPREPAYID() {
                return PREPAYID;
            }

            public void setPREPAYID(String PREPAYID) {
                this.PREPAYID = PREPAYID;
            }

            public String getNONCESTR() {
                return NONCESTR;
            }

            public void setNONCESTR(String NONCESTR) {
                this.NONCESTR = NONCESTR;
            }

            public String getTIMESTAMP() {
                return TIMESTAMP;
            }

            public void setTIMESTAMP(String TIMESTAMP) {
                this.TIMESTAMP = TIMESTAMP;
            }

            public String getORDERSIGN() {
                return ORDERSIGN;
            }

            public void setORDERSIGN(String ORDERSIGN) {
                this.ORDERSIGN = ORDERSIGN;
            }

            public String getPARTNERID() {
                return PARTNERID;
            }

            public void setPARTNERID(String PARTNERID) {
                this.PARTNERID = PARTNERID;
            }
        }
    }
}
