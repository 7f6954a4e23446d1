/*
 * Immutable holder of one title string, set in the constructor.
 */
package com.solveren.haima.adapter.Bean;

public class AboutAppBean {
    private String title;

    public AboutAppBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
