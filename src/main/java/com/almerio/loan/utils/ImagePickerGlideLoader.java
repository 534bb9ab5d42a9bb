/*
 * Supplies the image picker's ImageLoader using Glide, loading each path as a local file URI. Both
 * methods ignore the width and height arguments.
 */
package com.almerio.loan.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.almerio.loan.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class ImagePickerGlideLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Wraps the path in a File and then a file URI, so it must be a filesystem path. The
        // default image shows while loading and on failure, and all cache data is kept on disk.
        Glide.with(activity).load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_image).error(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Same source as displayImage(), but without the ic_default_image options.
        Glide.with(activity).load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }
}
