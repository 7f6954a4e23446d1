/*
 * Tile data for the seller home grid: pic and title are fixed, while setContext can replace
 * context so a tile's text changes without rebuilding the list.
 */
package com.solveren.haima.adapter.Bean;

public class SellerHomeBean {
    private int pic;
    private String title;
    private String context;

    public SellerHomeBean(int pic, String title, String context) {
        this.pic = pic;
        this.title = title;
        this.context = context;
    }

    public int getPic() {
        return pic;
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
}
