/*
 * Base class for Glide bitmap transformations. transform checks the target size, replaces the
 * original-size marker with the bitmap's own dimensions, and passes the bitmap to the subclass's
 * transformBitmap along with Glide's shared bitmap pool. The subclass's getKey string feeds the
 * disk cache key, so distinct transformations need distinct keys.
 */
package com.almerio.loan.utils.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * 基于Glide，修改转换
 */
public abstract class BaseBitmapTransformation implements Transformation<Bitmap> {
    protected abstract Bitmap transformBitmap(Context context, BitmapPool pool,
                                              Bitmap toTransform, int outWidth, int outHeight);

    /**
     * Must not return null, because updateDiskCacheKey calls getBytes on it.
     */
    public abstract String getKey();

    @Override
    public final Resource<Bitmap> transform(Context context,
                                          Resource<Bitmap> resource,
                                          int outWidth,
                                          int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: "
                    + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool glidePool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Integer.MIN_VALUE is the value Target.SIZE_ORIGINAL carries. For example, with outWidth
        // at MIN_VALUE and a bitmap 640 pixels wide, width becomes 640.
        int width = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int height = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
        // Passes the application context rather than the caller's context.
        Bitmap transformed = transformBitmap(context.getApplicationContext(),
                glidePool, toTransform, width, height);

        final Resource<Bitmap> result;
        // When the subclass returns the input bitmap itself, the original resource is reused
        // instead of being wrapped in a new pool-backed resource.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(transformed, glidePool);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getKey().getBytes());
    }
}
