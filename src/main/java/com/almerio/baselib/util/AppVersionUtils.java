/*
 * Reads the running app's versionName from PackageManager and turns the checked not-found
 * exception into an unchecked one, so callers need no try block.
 */
package com.almerio.baselib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtils {

    /**
     * The versionName of this app's manifest, e.g. "1.0.0". The app's own package is always
     * installed, so the lookup does not fail.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
