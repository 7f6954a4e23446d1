/*
 * Holds one url string, set in the constructor and read-only.
 */
package com.solveren.haima.adapter.Bean;

public class BroadcastIconBean {
    private String url;

    public BroadcastIconBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
