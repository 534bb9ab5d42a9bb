package com.almerio.loan.utils.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.c.b.a.e;
import com.a.a.c.d.a.r;

/**
 * 圆形头像
 */
@Deprecated
public class CropCircleTransformation extends BaseBitmapTransformation {

    @Override
    protected Bitmap transformBitmap(Context context, e pool,
                                     Bitmap toTransform, int outWidth, int outHeight) {
        // When called from the base a(), both sizes are already resolved and are never
        // Integer.MIN_VALUE.
        Bitmap transform = r.d(pool, toTransform, outWidth, outHeight);
        return transform;
    }

    @Override
    public String getKey() {
        // The key is constant, so every instance gives the same digest whatever the size.
        return "CropCircleTransformation()";
    }
}
