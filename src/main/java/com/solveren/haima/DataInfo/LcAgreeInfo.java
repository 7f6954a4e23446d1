/*
 * Models a response holding only an integer RETCODE and a MSG string.
 */
package com.solveren.haima.DataInfo;

public class LcAgreeInfo {
    private int RETCODE;
    private String MSG;
}
