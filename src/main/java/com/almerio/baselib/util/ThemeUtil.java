/*
 * Resolves attributes from a context's theme, following references to their final value, and
 * converts the result into a float, the raw data int, a ColorStateList, or a pixel size. The
 * boolean result of resolveAttribute is ignored each time, so a missing attribute leaves the
 * conversion working on an empty TypedValue.
 */
package com.almerio.baselib.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

/**
 * 从主题中获取信息的工具类
 */

public class ThemeUtil {

    public static float getFloatAttr(final Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrId, typedValue, true);
        // getFloat reads the data bits as a float, so the attribute must hold a float value.
        return typedValue.getFloat();
    }

    public static int getDataAttr(Context ctx, int attrId) {
        TypedValue typedValue = new TypedValue();
        ctx.getTheme().resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

    public static ColorStateList getColorStateList(Context ctx, int attrId) {
        TypedValue tv = new TypedValue();
        ctx.getTheme().resolveAttribute(attrId, tv, true);
        // The attribute must refer to a color or color-state-list resource; its id is then loaded
        // through ContextCompat.
        int colorResId = tv.resourceId;
        return ContextCompat.getColorStateList(ctx, colorResId);
    }

    public static int getDimensionPixelSize(Context ctx, int attrId) {
        TypedValue tv = new TypedValue();
        ctx.getTheme().resolveAttribute(attrId, tv, true);

        // data is decoded as a complex dimension with the application display metrics. Nonzero
        // sizes round to at least one pixel.
        return TypedValue.complexToDimensionPixelSize(
                tv.data, DensityUtil.getDisplayMetrics(ctx));
    }
}
