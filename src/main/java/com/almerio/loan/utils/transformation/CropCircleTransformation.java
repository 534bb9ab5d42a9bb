package com.almerio.loan.utils.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 圆形头像
 */
@Deprecated
public class CropCircleTransformation extends BaseBitmapTransformation {

    @Override
    protected Bitmap transformBitmap(Context context, BitmapPool pool,
                                     Bitmap toTransform, int outWidth, int outHeight) {
        // When called from the base transform(), both sizes are already resolved and are never
        // Integer.MIN_VALUE.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public String getKey() {
        // The key is constant, so every instance gives the same digest whatever the size.
        return "CropCircleTransformation()";
    }
}
