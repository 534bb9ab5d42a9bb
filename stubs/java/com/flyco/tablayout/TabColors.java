/*
 * Stand-in for FlycoTabLayout 2.x (no registry serves it): the tab colours of the stand-in tab layouts,
 * taken from the theme (a selected tab in colorAccent, the others in textColorSecondary), since the
 * stand-ins read no XML attributes.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

final class TabColors {

    private TabColors() {
    }

    static int selected(Context context) {
        return themeColor(context, android.R.attr.colorAccent, 0xFFFF4081);
    }

    static int unselected(Context context) {
        return themeColor(context, android.R.attr.textColorSecondary, 0xFF757575);
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId).getDefaultColor();
        }
        return fallback;
    }
}
