package com.solveren.haima.NimSdk.Bean;

/**
 * The "type" of a custom attachment's JSON, read with Gson for the session digests.
 */
public class CustomInfo {

    private int type;

    public int getType() {
        return type;
    }
}
