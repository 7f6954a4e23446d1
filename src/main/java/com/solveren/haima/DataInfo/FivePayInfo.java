package com.solveren.haima.DataInfo;

/**
 * Payment request the H5 shop page sends to the JS bridge (not an HTTP response).
 */
public class FivePayInfo {
    private String orderNumber;
    private String cashRmb;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCashRmb() {
        return cashRmb;
    }
}
