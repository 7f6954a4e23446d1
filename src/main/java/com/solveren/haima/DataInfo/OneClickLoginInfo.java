/*
 * Same RETCODE and MSG pair as LcLoginInfo, but it reuses LcLoginInfo.DATABean for its DATA, so
 * both classes expose identical result, UID and token fields.
 */
package com.solveren.haima.DataInfo;

public class OneClickLoginInfo {
    private int RETCODE;
    private String MSG;
    private LcLoginInfo.DATABean DATA;

    public int getRETCODE() {
        return RETCODE;
    }

    public String getMSG() {
        return MSG;
    }

    public LcLoginInfo.DATABean getDATA() {
        return DATA;
    }
}
