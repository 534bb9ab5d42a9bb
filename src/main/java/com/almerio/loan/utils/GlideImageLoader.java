/*
 * Adapts the banner library's ImageLoader to Glide. The View overload casts to ImageView and
 * delegates, so passing any other view type throws ClassCastException.
 */
package com.almerio.loan.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void displayImage(Context context, Object path, View view) {
        displayImage(context, path, (ImageView) view);
    }

}
