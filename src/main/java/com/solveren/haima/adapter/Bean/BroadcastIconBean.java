package com.solveren.haima.adapter.Bean;

public class BroadcastIconBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
