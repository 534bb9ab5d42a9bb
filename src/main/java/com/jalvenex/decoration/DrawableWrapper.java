/*
 * Wraps a colour value in a ColorDrawable, so a custom divider colour is drawn through the same
 * Drawable path as the default one.
 */
package com.jalvenex.decoration;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Turns a divider colour into a drawable. The drawable has no intrinsic size, so DividerSize falls
 * back to its own size for it.
 */
public final class DrawableWrapper {

    public static Drawable wrap(int color) {
        return new ColorDrawable(color);
    }
}
