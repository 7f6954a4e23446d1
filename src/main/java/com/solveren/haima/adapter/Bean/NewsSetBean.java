/*
 * Row of a multi-type settings list: title is fixed, while context and the boolean state have
 * setters, so a row can change in place; getItemType returns the constructor's type, which the
 * adapter uses to choose the layout.
 */
package com.solveren.haima.adapter.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsSetBean implements MultiItemEntity {
    private int type;
    private int icon;
    private String title;
    private String context;
    private boolean state;

    public NewsSetBean(int type, int icon, String title, String context, boolean state) {
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.context = context;
        this.state = state;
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

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
