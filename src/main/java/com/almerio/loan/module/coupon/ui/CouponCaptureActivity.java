package com.almerio.loan.module.coupon.ui;

import android.text.TextUtils;

import com.almerio.loan.module.main.ui.WebViewActivity;

import io.github.xudaojie.qrcodelib.a_2;

public class CouponCaptureActivity extends a_2 {

    @Override
    protected void a(String result) {
        super.a(result);
        if (!TextUtils.isEmpty(result)) {
            WebViewActivity.start(this, result);
        }
    }
}
