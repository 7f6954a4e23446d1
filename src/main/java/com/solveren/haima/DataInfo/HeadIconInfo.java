/*
 * Holds a LOGIN string and a URL list of strings, with no code or message.
 */
package com.solveren.haima.DataInfo;

import java.util.List;

public class HeadIconInfo {
    private String LOGIN;
    private List<String> URL;

    public String getLOGIN() {
        return LOGIN;
    }

    public List<String> getURL() {
        return URL;
    }
}
