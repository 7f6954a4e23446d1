/*
 * Input filter that caps an edit's weighted length at maxLen, counting characters up to 255 as 1
 * and others as 2, and trims inserted text to fit. calculateLength measures text on a half scale.
 */
package com.solveren.haima.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 截取输入字符的大小，中文字符算两个长度，英文字符或數字算一个长度
 */
public class EnglishCharFilter implements InputFilter {

    private int maxLen;

    public EnglishCharFilter(int maxLen) {
        this.maxLen = maxLen;
    }

    public static int calculateLength(CharSequence c, boolean canCN) {
        double len = 0;
        double cn = canCN ? 2 : 1;
        for (int i = 0; i < c.length(); i++) {
            int ch = (int) c.charAt(i);
            if (ch <= 255) {
                len += 0.5;
            } else {
                len += 1;
            }
        }
        // Each char up to 255 adds 0.5 and others 1, doubled when canCN: "ab中" gives 2, or 4 with
        // canCN; one ASCII char rounds 0.5 up to 1.
        return (int) Math.round(len * cn);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int len = 0;
        int i;
        // Counts the existing text outside the replaced range: 1 per character up to 255, 2 for
        // any other. Counting stops once maxLen is exceeded.
        for (i = 0; len <= maxLen && i < dest.length(); i++) {
            if (i >= dstart && i < dend) {
                continue;
            }
            int c = (int) dest.charAt(i);
            if (c <= 255) {
                len++;
            } else {
                len += 2;
            }
        }
        // Kept text already over maxLen rejects the whole insertion.
        if (len > maxLen) {
            return "";
        }
        for (i = 0; len <= maxLen && i < source.length(); i++) {
            int c = (int) source.charAt(i);
            if (c <= 255) {
                len++;
            } else {
                len += 2;
            }
        }
        if (len > maxLen) {
            // i has already moved past the character that overflowed, so i - 1 drops it: maxLen 4,
            // kept "ab", source "c中d" returns "c". Returning null accepts source unchanged.
            return source.subSequence(0, i - 1);
        }
        return null;
    }

}
