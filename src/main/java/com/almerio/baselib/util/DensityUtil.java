/*
 * Converts between dp and px using the display density. The density is read once through the
 * window manager and cached in a static field for all later calls. Both conversions add 0.5 before
 * truncating, which rounds non-negative results to the nearest integer.
 */
package com.almerio.baselib.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DensityUtil {

    /**
     * dpToPx and pxToDp use cachedDensity, not this field.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public static float cachedDensity = 0f;
    private static Boolean cachedFlag = null;

    public static int dpToPx(Context context, int dpVal) {
        // For example, 12dp at density 2.75 gives 33.5, which truncates to 33.
        return (int) (dpVal * getDensity(context) + 0.5D);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static float getDensity(Context context) {
        // 0 marks the cache as unset. The density seen on the first call is kept for every later
        // call and context.
        if (cachedDensity == 0f) {
            cachedDensity = getDisplayMetrics(context).density;
        }
        return cachedDensity;
    }

    public static int pxToDp(Context context, int pxVal) {
        float density = getDensity(context);
        // For example, 100px at density 3.0 gives about 33.83, which truncates to 33.
        return (int) (pxVal / density + 0.5D);
    }
}
