package com.solveren.haima.DataInfo;

public class OneClickLoginInfo {
    private int RETCODE;
    private String MSG;
}
