package com.solveren.haima.global;

/**
 * 第三方平台常量.
 */
public class ThirdPartyData {
    /**
     * Weibo OAuth scope asked for at login: every advanced permission the app key has.
     */
    public static final String SCOPE = "all";
}
