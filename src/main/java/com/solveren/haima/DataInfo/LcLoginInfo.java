/*
 * Response in the RETCODE, MSG and DATA style whose DATA carries a result, a user id, a token and
 * a string result.
 */
package com.solveren.haima.DataInfo;

public class LcLoginInfo {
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
     * OneClickLoginInfo reuses this nested class as its DATA type, so adding or renaming a field
     * here changes both responses.
     */
    public static class DATABean {
        /**
         * RESULT is a String, not a number or boolean, so compare it with equals.
         */
        private String RESULT;
        private String UID;
        private String TOKEN;
        private String STRRESULT;

        public String getRESULT() {
            return RESULT;
        }

        public String getUID() {
            return UID;
        }

        public String getTOKEN() {
            return TOKEN;
        }

        public String getSTRRESULT() {
            return STRRESULT;
        }
    }
}
