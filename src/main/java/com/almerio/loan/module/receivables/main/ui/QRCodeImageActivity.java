/*
 * start packs the QR code URL and the poster URLs into intent extras. initData runs initViews,
 * which reads them back, binds the list to a QRCodeImageAdapter, and keeps both values in fields
 * so the item click handler can reach them.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.receivables.main.adapter.QRCodeImageAdapter;

import java.util.ArrayList;

/**
 * Two-column grid of poster images. Tapping one opens ShareQRCodeActivity with that poster and the
 * QR code.
 */
public class QRCodeImageActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.list)
    RecyclerView mList;

    /**
     * This is the same list instance that is given to the adapter, so a click position indexes the
     * poster shown in that cell. For example, position 3 is the second row, right column.
     */
    private ArrayList<String> imageUrls;
    private QRCodeImageAdapter imageAdapter;
    private String qrCodeUrl;

    /**
     * The extras keys IMG_KEY and URL_KEY must match the ones initViews reads back.
     */
    public static void start(Activity activity, String qrCodeUrl, ArrayList<String> imageUrls) {
        Intent intent = new Intent(activity, QRCodeImageActivity.class);
        intent.putStringArrayListExtra("IMG_KEY", imageUrls);
        intent.putExtra("URL_KEY", qrCodeUrl);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_image;
    }

    @Override
    protected void initData() {
        initViews();
    }

    private void initViews() {
        imageUrls = getIntent().getStringArrayListExtra("IMG_KEY");
        qrCodeUrl = getIntent().getStringExtra("URL_KEY");
        mTopbar.setTitle("二维码分享");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Two columns: positions 0 and 1 form the first row, 2 and 3 the second.
        mList.setLayoutManager(new GridLayoutManager(activity, 2));
        // Tells RecyclerView that item changes do not alter its own size. This holds because the
        // list is set only once here.
        mList.setHasFixedSize(true);
        imageAdapter = new QRCodeImageAdapter(imageUrls);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareQRCodeActivity.start(activity, qrCodeUrl, imageUrls.get(position));
            }
        });
        mList.setAdapter(imageAdapter);
    }

}
