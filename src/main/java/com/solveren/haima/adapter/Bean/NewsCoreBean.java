/*
 * Getters only, with no setters or explicit constructor: nothing here assigns icon, title, time,
 * context or count, so they read as 0 or null.
 */
package com.solveren.haima.adapter.Bean;

public class NewsCoreBean {
    private int icon;
    private String title;
    private String time;
    private String context;
    private int count;

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }

    public int getCount() {
        return count;
    }
}
