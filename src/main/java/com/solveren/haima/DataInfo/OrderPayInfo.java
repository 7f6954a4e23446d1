/*
 * Response in the RETCODE, MSG and DATA style whose DATA holds a pay state and order info, both as
 * strings.
 */
package com.solveren.haima.DataInfo;

public class OrderPayInfo {
    private int RETCODE;
    private String MSG;
    private DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public String getMSG() {
        return MSG;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        /**
         * PAYSTATE is a String, so compare it with equals; it is null when unset.
         */
        private String PAYSTATE;
        private String ORDERINFO;

        public String getPAYSTATE() {
            return PAYSTATE;
        }

        public String getORDERINFO() {
            return ORDERINFO;
        }
    }
}
