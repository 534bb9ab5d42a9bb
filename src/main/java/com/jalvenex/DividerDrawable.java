package com.jalvenex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.jalvenex.decoration.DrawableWrapper;
import com.jalvenex.res.DividerResources;

/**
 * Children class provide the drawable for each divider.
 * We have two default drawable provider:
 * <ul>
 *     <li>ofDrawable(Drawable) which gives all same drawable</li>
 *     <li>getInstance(Context) which builds the drawable from the color resource {@code recycler_view_divider_color}</li>
 * </ul>
 */
public abstract class DividerDrawable {
    private static DividerDrawable instance;

    /**
     * The first Context passed builds the shared instance and the color is read only then. Later
     * calls ignore their Context and return that same object. Synchronized so two threads cannot
     * each build one.
     */
    public static synchronized DividerDrawable getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceDrawable(context);
        }
        return instance;
    }

    /**
     * Not cached: each call returns a new provider around the given drawable.
     */
    public static DividerDrawable ofDrawable(Drawable drawable) {
        return new ConstantDrawable(drawable);
    }

    /**
     * Returns drawable for each divider.
     */
    public abstract Drawable getDrawable(int index, int orientation);

    private static class ConstantDrawable extends DividerDrawable {
        private final Drawable drawable;

        ConstantDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Drawable getDrawable(int index, int orientation) {
            return drawable;
        }
    }

    /**
     * Every index and orientation gets the same Drawable object, built once from the color
     * resource.
     */
    private static class ResourceDrawable extends DividerDrawable {

        private final Drawable drawable;

        ResourceDrawable(Context context) {
            this.drawable = DrawableWrapper.wrap(
                    ContextCompat.getColor(context, DividerResources.ColorIds.recycler_view_divider_color));
        }

        @Override
        public Drawable getDrawable(int index, int orientation) {
            return drawable;
        }
    }
}
