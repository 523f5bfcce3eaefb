/*
 * Parses a trimmed string as a decimal int and returns 0 for null, blank, non-numeric or
 * out-of-range text.
 */
package com.rensavan.utils;

/**
 * 数字转换
 */
public class NumberUtil {

    /**
     * 不能转换时返回0
     */
    public static int strToInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
