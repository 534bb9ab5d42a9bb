/*
 * Treats null and zero-length text as empty; text made only of whitespace is not empty.
 */
package com.almerio.baselib.util;

public class StringUtil {

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

}
