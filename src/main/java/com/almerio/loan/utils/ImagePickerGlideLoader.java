package com.almerio.loan.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.a.a.c.b.h;
import com.a.a.c_2;
import com.a.a.g.d;
import com.almerio.loan.R;

import java.io.File;

public class ImagePickerGlideLoader implements com.lzy.imagepicker.c.a_2 {

    /**
     * Both methods ignore width and height, and treat path as a local file path.
     */
    @Override
    public void a(Activity activity, String path, ImageView imageView, int width, int height) {
        c_2.a(activity).a(Uri.fromFile(new File(path)))
                .a(new d().b(R.drawable.ic_default_image).a(R.drawable.ic_default_image).b(h.a))
                .a(imageView);
    }

    @Override
    public void b(Activity activity, String path, ImageView imageView, int width, int height) {
        // Same source as a(), but without the ic_default_image options.
        c_2.a(activity).a(Uri.fromFile(new File(path)))
                .a(new d().b(h.a))
                .a(imageView);
    }
}
