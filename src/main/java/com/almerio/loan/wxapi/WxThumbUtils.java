/*
 * Encodes a bitmap into an in-memory PNG byte array for a share thumbnail and can free the bitmap
 * once it is encoded.
 */
package com.almerio.loan.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Thumbnail bytes for WeChat share messages (thumbData). The caller scales the bitmap first.
 */
public class WxThumbUtils {

    /**
     * PNG bytes of the bitmap; with needRecycle the bitmap is recycled afterwards.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect and the byte size depends only on
        // the bitmap's pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress, because the pixels must stay valid while they are
        // encoded.
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
