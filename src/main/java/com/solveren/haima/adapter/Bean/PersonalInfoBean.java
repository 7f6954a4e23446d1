/*
 * Row of a multi-type list with a title, a context and an int more, all fixed at construction;
 * getItemType returns the constructor's type so the adapter can choose the layout.
 */
package com.solveren.haima.adapter.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PersonalInfoBean implements MultiItemEntity {
    private int type;
    private String title;
    private String context;
    private int more;

    public PersonalInfoBean(int type, String title, String context, int more) {
        this.type = type;
        this.title = title;
        this.context = context;
        this.more = more;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public int getMore() {
        return more;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
