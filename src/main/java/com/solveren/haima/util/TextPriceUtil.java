package com.solveren.haima.util;

import java.math.BigDecimal;

/**
 * 金额文本工具类.
 */
public class TextPriceUtil {

    /**
     * True when amount is a number not above balance. Text that is not a number gives false.
     */
    public static boolean getCash(String balance, String amount) {
        try {
            return new BigDecimal(amount.trim()).compareTo(new BigDecimal(balance.trim())) <= 0;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /**
     * The tail of text from the last separator on (separator included); "" when there is none.
     */
    public static String getEnd(String text, String separator) {
        int index = text.lastIndexOf(separator);
        return index < 0 ? "" : text.substring(index);
    }
}
