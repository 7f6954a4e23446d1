/*
 * Holds a title and a context string, both fixed at construction and exposed read-only through
 * getters.
 */
package com.solveren.haima.adapter.Bean;

public class CreateBroadcastBean {
    private String title;
    private String context;

    public CreateBroadcastBean(String title, String context) {
        this.title = title;
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }
}
