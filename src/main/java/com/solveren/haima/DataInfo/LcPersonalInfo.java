/*
 * Response in the RETCODE, MSG and DATA style whose DATA holds RESULT and STRRESULT strings.
 */
package com.solveren.haima.DataInfo;

public class LcPersonalInfo {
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

    /**
     * This class is separate from LcLoginInfo.DATABean, although it shares two field names with
     * it; it has no UID or TOKEN.
     */
    public static class DATABean {
        private String RESULT;
        private String STRRESULT;

        public String getRESULT() {
            return RESULT;
        }

        public String getSTRRESULT() {
            return STRRESULT;
        }
    }
}
