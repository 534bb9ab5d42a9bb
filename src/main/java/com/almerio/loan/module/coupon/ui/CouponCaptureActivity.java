/*
 * Handles a decoded QR code by first letting the library's CaptureActivity process it and then
 * opening the decoded text in WebViewActivity. An empty result opens nothing.
 */
package com.almerio.loan.module.coupon.ui;

import android.text.TextUtils;

import com.almerio.loan.module.main.ui.WebViewActivity;

import io.github.xudaojie.qrcodelib.CaptureActivity;

public class CouponCaptureActivity extends CaptureActivity {

    @Override
    protected void handleResult(String result) {
        super.handleResult(result);
        if (!TextUtils.isEmpty(result)) {
            WebViewActivity.start(this, result);
        }
    }
}
