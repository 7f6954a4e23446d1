/*
 * Row of a multi-type address form: title and hint are fixed, and getItemType returns the
 * constructor's type to pick the layout.
 */
package com.solveren.haima.adapter.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddToAddressBean implements MultiItemEntity {
    private int type;
    private String title;
    private String hint;
    private String context;

    public AddToAddressBean(int type, String title, String hint, String context) {
        this.type = type;
        this.title = title;
        this.hint = hint;
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getContext() {
        return context;
    }

    /**
     * context is the only field that can change after construction; the new value replaces the old
     * one on this same instance.
     */
    public void setContext(String context) {
        this.context = context;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
