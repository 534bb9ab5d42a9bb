/*
 * Stand-in for lzy ImagePicker 0.6.x (no registry serves it): how the picker shows a local image. The
 * app's ImagePickerGlideLoader implements it; the grid screen calls displayImage for each cell.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * The library's interface also declares clearMemoryCache(), which this stub leaves out, so
 * implementations need not provide it.
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
}
