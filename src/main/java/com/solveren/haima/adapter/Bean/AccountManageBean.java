/*
 * One row of a multi-type list: an int image, a title and a boolean context, all fixed at
 * construction; getItemType returns the constructor's type so the adapter can pick a layout.
 */
package com.solveren.haima.adapter.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AccountManageBean implements MultiItemEntity {
    private int type;
    private int image;
    private String title;
    private boolean context;

    public AccountManageBean(int type, int image, String title, boolean context) {
        this.type = type;
        this.image = image;
        this.title = title;
        this.context = context;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public boolean getContext() {
        return context;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
