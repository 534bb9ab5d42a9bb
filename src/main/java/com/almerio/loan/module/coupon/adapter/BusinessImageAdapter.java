/*
 * Shows a list of image URLs in a recycler list. Each row inflates the business image layout, and
 * convert hands the row's string to loadImage, which draws it into the row's ImageView through
 * Glide.
 */
package com.almerio.loan.module.coupon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;

import java.util.List;

public class BusinessImageAdapter extends BaseQuickAdapter {
    public BusinessImageAdapter(List data) {
        super(R.layout.item_business_image, data);
    }

    protected void loadImage(BaseViewHolder helper, String imageUrl) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // Glide shows the default mipmap in the row until the image at the URL has loaded.
        Glide.with(mContext).load(imageUrl).apply(new RequestOptions()
                .placeholder(R.mipmap.img_default)).into(imageView);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a String, or the cast throws.
        loadImage(helper, (String) item);
    }
}
