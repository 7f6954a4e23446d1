/*
 * Row of a multi-type selection list with a title, an id and a boolean click flag; getItemType
 * returns the constructor's type so the adapter can choose the row layout.
 */
package com.solveren.haima.adapter.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ListSelectionBean implements MultiItemEntity {
    private int type;
    private String title;
    private String id;
    private boolean click;

    public ListSelectionBean(int type, String title, String id, boolean click) {
        this.type = type;
        this.title = title;
        this.id = id;
        this.click = click;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    /**
     * click has no setter, so changing a row's selection needs a new instance.
     */
    public boolean isClick() {
        return click;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
