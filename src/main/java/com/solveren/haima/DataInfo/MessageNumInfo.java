/*
 * Models a response holding only an integer code and a msg string.
 */
package com.solveren.haima.DataInfo;

public class MessageNumInfo {
    private int code;
    private String msg;
}
