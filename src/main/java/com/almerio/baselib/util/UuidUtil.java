/*
 * Returns a random UUID as 32 lowercase hexadecimal characters, with the hyphens removed.
 */
package com.almerio.baselib.util;

import android.annotation.SuppressLint;

import java.util.UUID;

@SuppressLint("SimpleDateFormat")
public class UuidUtil {

    public static String randomId() {
        return UUID.randomUUID().toString().replaceAll("-", "")
                .toLowerCase();
    }

}
