/*
 * Decodes bitmaps and overlays one image onto the transparent area of another. overlayBitmap finds
 * the bounding box of fully transparent pixels in the background and scales the second bitmap to
 * that box with scaleBitmap. It then draws both onto a new ARGB_8888 bitmap the size of the
 * background. getTransparentBounds reads every pixel one at a time, so its cost grows with width
 * times height. Out-of-memory errors are caught and turned into a null result.
 */
package com.almerio.baselib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;

public class BitmapUtil {

    public static Bitmap decodeBytes(byte[] byteArray) {
        Bitmap bitmap = null;

        // An empty array returns null without decoding. The array itself must not be null.
        if (byteArray.length == 0) {
            return bitmap;
        }

        try {
            // decodeByteArray also returns null for data it can't decode, so null means either bad
            // data or no memory.
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } catch (OutOfMemoryError ignored) {
        }

        return bitmap;
    }

    /**
     * On success both inputs are recycled, so callers must not use either of them afterwards. When
     * the bounds come back null or bmp1 has no transparent pixel, neither input is recycled and
     * null is returned. An OutOfMemoryError after bmp2.recycle() leaves bmp2 recycled and returns
     * null.
     */
    public static Bitmap overlayBitmap(Bitmap bmp1, Bitmap bmp2) {
        Bitmap result = null;

        if (bmp1 == null || bmp2 == null) {
            return result;
        }

        try {
            int bg_width = bmp1.getWidth();
            int bg_height = bmp1.getHeight();
            Rect rect = BitmapUtil.getTransparentBounds(bmp1, bg_width, bg_height);
            // left stays -1 only when no pixel matched, because all four bounds are set together
            // on the first match.
            if (rect != null && rect.left != -1) {
                // right and bottom are inclusive pixel indices. For example, transparent columns
                // 10 to 19 give a width of 10.
                int width = rect.right - rect.left + 1;
                int height = rect.bottom - rect.top + 1;
                // For example, transparent bounds of 10..19 by 5..14 scale bmp2 to 10x10 pixels.
                Bitmap scaled = BitmapUtil.scaleBitmap(bmp2, width, height);
                bmp2.recycle();
                Bitmap merged = Bitmap.createBitmap(bg_width, bg_height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(merged);
                // The background is drawn first at the origin so the scaled image lands on top of
                // it at the box corner.
                canvas.drawBitmap(bmp1, 0, 0, null);
                canvas.drawBitmap(scaled, rect.left, rect.top, null);
                // Save followed by restore leaves the canvas state unchanged.
                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();

                if (!bmp1.isRecycled()) {
                    bmp1.recycle();
                }

                if (!scaled.isRecycled()) {
                    scaled.recycle();
                }
                result = merged;
            }
        } catch (OutOfMemoryError ignored) {
        }

        return result;
    }

    public static Rect getTransparentBounds(Bitmap bitmap, int bitmapWidth,
                                            int bitmapHeight) {
        int left = -1;
        int top = -1;
        int right = -1;
        int bottom = -1;
        for (int x = 0; x < bitmapWidth; x++) {
            for (int y = 0; y < bitmapHeight; y++) {
                // Checked for every pixel, so a bitmap recycled during the scan ends it with null
                // instead of being read.
                if (bitmap.isRecycled()) {
                    return null;
                }

                // Only a pixel equal to Color.TRANSPARENT, with all channels zero, counts; alpha 0
                // with any color bits set does not.
                if (bitmap.getPixel(x, y) == Color.TRANSPARENT) {
                    // Each bound starts at -1, takes the first match, and then widens by min or
                    // max. For example, transparent pixels at (3,7) and (5,2) give left 3, top 2,
                    // right 5, bottom 7.
                    if (left == -1) {
                        left = x;
                    } else if (left != -1) {
                        left = Math.min(x, left);
                    }

                    if (top == -1) {
                        top = y;
                    } else if (top != -1) {
                        top = Math.min(y, top);
                    }

                    if (right == -1) {
                        right = x;
                    } else if (right != -1) {
                        right = Math.max(x, right);
                    }

                    if (bottom == -1) {
                        bottom = y;
                    } else if (bottom != -1) {
                        bottom = Math.max(y, bottom);
                    }
                }

            }
        }
        // With no transparent pixel this returns a Rect of -1 on all sides, not null.
        return new Rect(left, top, right, bottom);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // For example, a 40x20 source scaled to 10x10 gives sx 0.25 and sy 0.5; the filtered
        // createBitmap then resamples it.
        float sx = ((float) w / width);
        float sy = ((float) h / height);
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

}
