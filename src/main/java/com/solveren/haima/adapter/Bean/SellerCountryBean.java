/*
 * Row of a country list: cname, code, ntac and the boolean state are fixed at construction. type
 * is returned by both getType and getItemType, so the two always agree, and the adapter uses it to
 * pick the row layout.
 */
package com.solveren.haima.adapter.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SellerCountryBean implements MultiItemEntity {
    private int type;
    private String cname;
    private String code;
    private String ntac;
    private boolean state;

    public SellerCountryBean(int type, String cname, String code, String ntac, boolean state) {
        this.type = type;
        this.cname = cname;
        this.code = code;
        this.ntac = ntac;
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public String getCname() {
        return cname;
    }

    public String getNtac() {
        return ntac;
    }

    public boolean isState() {
        return state;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
