/*
 * Builds a two-color LayerDrawable. The first color fills the whole bounds, and the second layer
 * is inset so that it covers everything except a band of the given height at the top or the
 * bottom.
 */
package com.almerio.baselib.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;

public class DrawableUtil {
    @SuppressWarnings("unused")
    private static final String tag = DrawableUtil.class.getSimpleName();

    private static final Canvas canvas = new Canvas();

    public static LayerDrawable createTwoColorDrawable(int topColor,
                                                       int bottomColor, int height, boolean fromTop) {
        ShapeDrawable top = new ShapeDrawable();
        top.getPaint().setStyle(Paint.Style.FILL);
        top.getPaint().setColor(topColor);

        ShapeDrawable bottom = new ShapeDrawable();
        bottom.getPaint().setStyle(Paint.Style.FILL);
        bottom.getPaint().setColor(bottomColor);

        Drawable[] layers = new Drawable[2];
        layers[0] = top;
        layers[1] = bottom;

        LayerDrawable colors = new LayerDrawable(layers);
        // Layer 1 is drawn over layer 0. For 100px bounds and height 20, fromTop true shows
        // topColor in the top 20px and bottomColor below. fromTop false shows bottomColor in the
        // top 80px and topColor in the bottom 20px.
        colors.setLayerInset(1, 0, fromTop ? height : 0, 0,
                fromTop ? 0 : height);
        return colors;
    }



}
