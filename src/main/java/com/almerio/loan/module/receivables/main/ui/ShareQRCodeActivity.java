/*
 * Builds a share poster by downloading a background image and a QR code image, laying the QR code
 * over the background, and lets the user send the result to WeChat as a chat or timeline image.
 * initData reads both URLs from the launch intent, registers the WeChat API and calls loadQrCode.
 * loadQrCode runs the two downloads one after the other and then the composition, on RxJava,
 * showing each image in mIvImg as it arrives. The composed PNG bytes are kept in shareImageBytes,
 * and shareToWeChat decodes them again when a sheet item is picked, so sharing expects a finished
 * load. The loading layout's retry button reruns the whole chain.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almerio.baselib.dialog.TipDialogHelper;
import com.almerio.baselib.util.BitmapUtil;
import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.wxapi.WxThumbUtils;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 分享二维码界面
 */

public class ShareQRCodeActivity extends BaseActivity {

    /**
     * Used both to create the WeChat API object and to register it in initViews.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Intent extra keys written by start and read back in initViews.
     */
    private static final String QR_KEY = "QR_KEY";
    private static final String BG_KEY = "BG_KEY";

    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;
    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.iv_img)
    ImageView mIvImg;

    /**
     * Set by the background download step of loadQrCode and read by composeShareImage.
     */
    private Bitmap qrBitmap;
    /**
     * Set by the QR code download step; composeShareImage overlays it on the background.
     */
    private Bitmap bgBitmap;
    /**
     * PNG bytes of the composed poster, set by a successful load and decoded afresh on each share.
     */
    private byte[] shareImageBytes;

    private String qrUrl;
    private String bgUrl;
    private IWXAPI wxApi;

    /**
     * Both URLs are passed as they are to getUrl in loadQrCode, the background first and
     * then the QR code.
     */
    public static void start(Activity activity, String qrUrl, String bgUrl) {
        Intent intent = new Intent(activity, ShareQRCodeActivity.class);
        intent.putExtra(QR_KEY, qrUrl);
        intent.putExtra(BG_KEY, bgUrl);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_qrcode;
    }

    @Override
    protected void initData() {
        initViews();
    }

    /**
     * Appends the current time in milliseconds to the type, so "img" at 12345 ms gives "img12345".
     * A null type gives the digits alone.
     */
    private String buildTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Wraps the decoded poster in an image message with a thumbnail. Scene 1 picks the chat
     * session and any other value picks the timeline.
     */
    private void shareToWeChat(int scene) {

        Bitmap bitmap = BitmapUtil.decodeBytes(shareImageBytes);

        WXImageObject wxImageObject = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;

        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = WxThumbUtils.bitmapToBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img");
        req.message = msg;

        if (scene == 1) {       //微信聊天
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {                //微信朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        wxApi.sendReq(req);
    }

    @OnClick(R.id.btn_share)
    public void onViewClicked() {
        showShareSheet();
    }

    private void initViews() {
        qrUrl = getIntent().getStringExtra(QR_KEY);
        bgUrl = getIntent().getStringExtra(BG_KEY);

        wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
        wxApi.registerApp(APP_ID);

        mTopbar.setTitle("二维码分享");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadQrCode();
            }
        });
        // 加载二维码
        loadQrCode();
    }

    private void showShareSheet() {
        new BottomSheet.Builder(this)
                .setTitle("分享赚钱")
                .setSheet(R.menu.share)
                .grid()
                .setListener(new BottomSheetListener() {
                    @Override
                    public void onSheetShown(BottomSheet bottomSheet) {

                    }

                    @Override
                    public void onSheetDismissed(BottomSheet bottomSheet, int position) {

                    }

                    @Override
                    public void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item) {
                        // Only the item titled exactly "微信" goes to chat (scene 1). Every other
                        // item goes to the timeline (scene 2).
                        if (item.getTitle().equals("微信")) {
                            shareToWeChat(1);
                        } else {
                            shareToWeChat(2);
                        }
                    }
                })
                .show();
    }

    /**
     * Shows the tip dialog and the loading state, then runs these steps in order: download the
     * background on the io scheduler, then decode and show it on the main thread; download the QR
     * code, then decode and show it; compose the poster on io, then show it on the main thread.
     * Any error along the way skips the rest and lands in the error consumer.
     */
    private void loadQrCode() {
        TipDialogHelper.show(activity);
        mLayoutState.showLoading();
        // 下载背景图--> 下载二维码 --> 合并二维码 --> 显示合并后的二维码
        ApiClient.getService().getUrl(bgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // Reads the whole body into memory. A failed decode leaves the view
                        // unchanged, and the chain still goes on to the QR download.
                        byte[] bytes = responseBody.bytes();
                        bgBitmap = BitmapUtil.decodeBytes(bytes);
                        if (bgBitmap != null) {
                            mIvImg.setImageBitmap(bgBitmap);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .flatMap(new Function<ResponseBody, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(ResponseBody responseBody) throws Exception {
                        // The background body is not used here. This step only makes the QR
                        // request start after the background has been handled.
                        return ApiClient.getService().getUrl(qrUrl);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        byte[] bytes = responseBody.bytes();
                        // Until composition finishes, the view shows the QR code on its own.
                        qrBitmap = BitmapUtil.decodeBytes(bytes);
                        if (qrBitmap != null) {
                            mIvImg.setImageBitmap(qrBitmap);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .flatMap(new Function<ResponseBody, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(ResponseBody responseBody) throws Exception {
                        // Emits one byte array, or an error that reaches the error consumer below
                        // when composing returns null or throws.
                        return new Observable<byte[]>() {

                            @Override
                            protected void subscribeActual(Observer<? super byte[]> emitter) {
                                try {
                                    // Runs on the io scheduler set just above, because composing
                                    // and PNG encoding are done here.
                                    byte[] bytes = composeShareImage();
                                    if (bytes != null) {
                                        emitter.onNext(bytes);
                                    } else {
                                        emitter.onError(new Throwable());
                                    }
                                } catch (UndeliverableException ignored) {

                                } catch (Exception e) {
                                    emitter.onError(e);
                                }
                            }
                        };
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        if (bytes == null) {
                            mLayoutState.showError();
                        } else {
                            // Keeps the bytes for sharing and shows a fresh decode of them. The
                            // dialog is closed before the content view replaces the loading state.
                            shareImageBytes = bytes;
                            mIvImg.setImageBitmap(BitmapUtil.decodeBytes(shareImageBytes));
                            TipDialogHelper.dismiss();
                            mLayoutState.showContent();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached by a failed download, an exception while decoding, or
                        // composition returning null or throwing. The error state offers retry.
                        TipDialogHelper.dismiss();
                        showToast("此海报暂不可使用哦～");
                        mLayoutState.showError();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * Overlays the QR bitmap on the background and encodes the result as PNG. Since PNG is
     * lossless, the quality of 100 has no effect. Returns null when the overlay returns null.
     */
    private byte[] composeShareImage() {
        Bitmap bm = BitmapUtil.overlayBitmap(bgBitmap, qrBitmap);
        byte[] bytes = null;
        if (bm != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            bytes = baos.toByteArray();
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * Drops the references to both bitmaps and the poster bytes once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        qrBitmap = null;
        bgBitmap = null;
        shareImageBytes = null;
    }

}
