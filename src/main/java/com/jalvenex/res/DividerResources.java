/*
 * Exposes the app's divider colour and dimension resource ids as constants in nested holder
 * classes, so the divider code reads them from here.
 */
package com.jalvenex.res;

import com.almerio.loan.R;

/**
 * The app resources that give the divider its default colour and size.
 */
public final class DividerResources {

    public static final class ColorIds {
        public static final int recycler_view_divider_color = R.color.recycler_view_divider_color;
    }

    public static final class DimenIds {
        public static final int recycler_view_divider_size = R.dimen.recycler_view_divider_size;
    }
}
