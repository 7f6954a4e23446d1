package com.solveren.haima.Cache.LitePal;

import org.litepal.crud.LitePalSupport;

/**
 * One LitePal row per search term (column commodity).
 */
public class SearchHistoryCache extends LitePalSupport {
    private String commodity;

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }
}
