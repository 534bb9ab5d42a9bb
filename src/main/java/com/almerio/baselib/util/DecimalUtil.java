/*
 * Formats a double to two decimals, rounding half up, using the default locale's decimal
 * separator.
 */
package com.almerio.baselib.util;

public class DecimalUtil {

    /**
     * 保留两位小数的方法
     */
    public static String formatTwoDecimals(double decimal) {
        return String.format("%.2f", decimal);
    }
}
