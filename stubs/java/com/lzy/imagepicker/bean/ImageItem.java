/*
 * Stand-in for lzy ImagePicker 0.6.x (no registry serves it): one picked image, returned in the result
 * Intent as an ArrayList<ImageItem> under ImagePicker.EXTRA_RESULT_ITEMS.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Only path exists in this stub; the library's ImageItem also holds name, size, width, height,
 * mime type and add time.
 */
public class ImageItem implements Serializable {

    /**
     * Local file path of the image.
     */
    public String path;
}
