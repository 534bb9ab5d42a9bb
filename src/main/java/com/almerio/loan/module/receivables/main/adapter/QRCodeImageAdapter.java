package com.almerio.loan.module.receivables.main.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;

import java.util.List;

public class QRCodeImageAdapter extends BaseQuickAdapter{
    public QRCodeImageAdapter(List list) {
        super(R.layout.item_qr_image, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final Object o) {
        loadImage(baseViewHolder, (String)o);
    }

    protected void loadImage(BaseViewHolder baseViewHolder, String url){
        ImageView ivPic = baseViewHolder.getView(R.id.iv_pic);
        // Each item must be a String URL, loaded by Glide into iv_pic. img_default is both the
        // error and the placeholder image.
        Glide.with(mContext).load(url).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default).placeholder(R.mipmap.img_default)).into(ivPic);
    }
}
