/*
 * Row of a multi-type list whose title is fixed and whose context setContext can replace later;
 * getItemType returns the constructor's type, which picks the row layout.
 */
package com.solveren.haima.adapter.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PaymentOfflineBean implements MultiItemEntity {
    private int type;
    private String title;
    private String context;

    public PaymentOfflineBean(int type, String title, String context) {
        this.type = type;
        this.title = title;
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
