package com.jalvenex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;

import com.jalvenex.res.DividerResources;

/**
 * Children class provide the size for each divider.
 * We have two default size provider:
 * <ul>
 *     <li>ofConstant(int) which gives all same size</li>
 *     <li>getInstance(Context) which uses the drawable's intrinsic size, or the dimension resource {@code recycler_view_divider_size} when there is none</li>
 * </ul>
 */
public abstract class DividerSize {

    private static ResourceSize instance;

    public static DividerSize ofConstant(int dividerSize) {
        return new ConstantSize(dividerSize);
    }

    /**
     * The first Context passed fixes the resource size for every later caller. Synchronized so
     * only one instance is ever built.
     */
    public static synchronized DividerSize getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceSize(context);
        }
        return instance;
    }

    public abstract int getSize(Drawable drawable, int orientation, int index, int itemCount);

    private static class ConstantSize extends DividerSize {
        private final int value;

        ConstantSize(int value) {
            this.value = value;
        }

        @Override
        public int getSize(Drawable drawable, int orientation, int index, int itemCount) {
            return value;
        }
    }

    private static class ResourceSize extends DividerSize {

        private final int dividerSize;

        ResourceSize(Context context) {
            this.dividerSize = context.getResources()
                    .getDimensionPixelSize(DividerResources.DimenIds.recycler_view_divider_size);
        }

        /**
         * A vertical orientation reads the intrinsic height and any other value reads the width. A null
         * drawable or an intrinsic size of -1 (no intrinsic size) falls back to the resource size.
         * An intrinsic size of 0 is returned as 0.
         */
        @Override
        public int getSize(Drawable drawable, int orientation, int index, int itemCount) {
            int size = -1;
            if (drawable != null) {
                size = (orientation == LinearLayoutManager.VERTICAL)
                        ? drawable.getIntrinsicHeight()
                        : drawable.getIntrinsicWidth();
            }
            // falls back to the resource size when the drawable has no intrinsic size
            return size == -1 ? dividerSize : size;
        }
    }
}
