/*
 * Stand-in for lzy ImagePicker 0.6.x (no registry serves it): the picker's settings, read by
 * ui.ImageGridActivity. The stand-in always picks one image and never crops, which is what the app
 * asks for (setMultiMode(false), setCrop(false)).
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {

    /**
     * Result code of ImageGridActivity when images were picked.
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    /**
     * Result Intent extra: ArrayList<ImageItem> of the picked images.
     */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;
    private ImageLoader imageLoader;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Only single pick is rebuilt: one tap returns one image.
     */
    public void setMultiMode(boolean multiMode) {
    }

    /**
     * Cropping is not rebuilt: the picked image is returned as it is.
     */
    public void setCrop(boolean crop) {
    }
}
