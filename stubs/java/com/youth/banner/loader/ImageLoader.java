/*
 * Stand-in for youth Banner 1.4.x (no registry serves it): the image loader a Banner shows each page
 * through. The app's GlideImageLoader extends it and implements displayImage(Context, Object, View).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class ImageLoader {

    /**
     * Shows path (a URL, a drawable id, ...) in view, an ImageView made by the Banner.
     */
    public abstract void displayImage(Context context, Object path, View view);
}
