package com.almerio.loan.utils.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.c.b.a.e;
import com.a.a.c.b.s;
import com.a.a.c.m;
import com.a.a.c_2;
import com.a.a.i.i;

import java.security.MessageDigest;

/**
 * 基于Glide，修改转换
 */
public abstract class BaseBitmapTransformation implements m<Bitmap> {
    protected abstract Bitmap transformBitmap(Context context, e pool,
                                              Bitmap toTransform, int outWidth, int outHeight);

    /**
     * Must not return null, because a(MessageDigest) calls getBytes on it.
     */
    public abstract String getKey();

    @Override
    public final s<Bitmap> a(Context context,
                                          s<Bitmap> resource,
                                          int outWidth,
                                          int outHeight) {
        // Only positive sizes, or the Target.SIZE_ORIGINAL marker named in the message, get past
        // this check.
        if (!i.a(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: "
                    + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        e glidePool = c_2.a(context).a();
        Bitmap toTransform = resource.c();
        // Integer.MIN_VALUE means the source size: a 200x300 bitmap with outWidth MIN_VALUE is
        // transformed at width 200.
        int width = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int height = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transformBitmap(context.getApplicationContext(),
                glidePool, toTransform, width, height);

        final s<Bitmap> result;
        // If the subclass hands back the same bitmap, the incoming resource is returned instead of
        // being wrapped again.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = com.a.a.c.d.a.e.a(transformed, glidePool);
        }

        return result;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // Subclasses whose getKey values match feed identical bytes here, so different output
        // needs a distinct key.
        messageDigest.update(getKey().getBytes());
    }
}
