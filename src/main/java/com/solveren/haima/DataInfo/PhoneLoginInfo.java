/*
 * Holds only RETCODE and MSG, and both can be read through getters.
 */
package com.solveren.haima.DataInfo;

public class PhoneLoginInfo {
    private int RETCODE;
    private String MSG;

    public int getRETCODE() {
        return RETCODE;
    }

    public String getMSG() {
        return MSG;
    }
}
