/*
 * Holds cname, code and ntac strings fixed at construction, plus an int number that setNumber can
 * change later; number is the only mutable field.
 */
package com.solveren.haima.adapter.Bean;

public class LinkageBean {
    private String cname;
    private String code;
    private String ntac;
    private int number;

    public LinkageBean(String cname, String code, String ntac, int number) {
        this.cname = cname;
        this.code = code;
        this.ntac = ntac;
        this.number = number;
    }

    public String getCname() {
        return cname;
    }

    public String getCode() {
        return code;
    }

    public String getNtac() {
        return ntac;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
