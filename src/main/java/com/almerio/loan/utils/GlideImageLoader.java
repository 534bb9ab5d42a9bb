package com.almerio.loan.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.a.a.c_2;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        c_2.b(context).a(path).a(imageView);
    }

    /**
     * The cast throws ClassCastException if the view passed in is not an ImageView.
     */
    @Override
    public void displayImage(Context context, Object path, View view) {
        displayImage(context, path, (ImageView) view);
    }

}
