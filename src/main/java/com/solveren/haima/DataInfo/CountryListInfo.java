/*
 * Response in the upper-case RETCODE, MSG and DATA style that lists countries, each with a name
 * and two codes.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class CountryListInfo {
    private int RETCODE;
    private String MSG;
    private List<DATABean> DATA;

    public List<DATABean> getDATA() {
        return DATA;
    }

    /**
     * Each entry holds CNAME, DCODE and CCODE as plain strings, and this class does not link the
     * two codes to each other.
     */
    public static class DATABean {
        private String CNAME;
        private String DCODE;
        private String CCODE;

        public String getCNAME() {
            return CNAME;
        }

        public String getDCODE() {
            return DCODE;
        }

        public String getCCODE() {
            return CCODE;
        }
    }
}
