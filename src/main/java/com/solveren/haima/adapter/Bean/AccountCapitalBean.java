/*
 * List row with a text and a view type; getItemType returns the constructor's type, which the
 * multi-item adapter uses to pick the row layout.
 */
package com.solveren.haima.adapter.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AccountCapitalBean implements MultiItemEntity {
    private int type;
    private String context;

    public AccountCapitalBean(int type, String context) {
        this.type = type;
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
