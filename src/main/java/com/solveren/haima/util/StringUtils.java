package com.solveren.haima.util;

/**
 * 字符串工具类.
 */
public class StringUtils {

    /**
     * True for null, "" and the text "null": callers build values with "" + extra, which turns a
     * missing extra into "null", and rely on this check to fall back to their defaults.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0 || "null".equals(s);
    }

    /**
     * True for null or whitespace only.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
