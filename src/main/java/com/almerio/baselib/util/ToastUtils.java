/*
 * Each helper builds an implicit Intent from the given string and starts it from the passed
 * Activity. No handler check is made first, so startActivity throws when no app can handle the
 * Intent.
 */
package com.almerio.baselib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Intent helpers despite the name: open a web address outside the app, dial a number.
 */
public class ToastUtils {

    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Calls at once, so the caller must hold CALL_PHONE.
     */
    public static void callPhone(Activity activity, String phone) {
        // The number goes after the tel: scheme as given, with no encoding.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
