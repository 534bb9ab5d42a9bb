/*
 * Lets the user promote the app either as a link or as QR code posters. Both buttons go through
 * handleShare, which fetches the share info from the presenter on first use and resumes in
 * showShareInfo, then reuses the cached copy. Type 1 opens a bottom sheet whose choice sends a
 * webpage message through the WeChat SDK, either to a chat or to the timeline. Type 2 opens
 * QRCodeImageActivity with the QR code URL and the poster list.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.receivables.main.presenter.SharePresenter;
import com.almerio.loan.module.receivables.main.view.ShareView;
import com.almerio.loan.result.entity.ShareInfo;
import com.almerio.loan.wxapi.WxThumbUtils;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class ShareActivity extends BaseActivity<SharePresenter> implements ShareView {

    @BindView(R.id.topbar)
    TopBar mTopbar;

    private IWXAPI wxApi;
    /**
     * Null until the presenter answers; once set, it is reused for every later share in this
     * activity.
     */
    private ShareInfo shareInfo;

    @OnClick({R.id.btn_url, R.id.btn_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_url:
                handleShare(1);
                break;
            case R.id.btn_qrcode:
                handleShare(2);
                break;
            default:
                break;
        }
    }

    /**
     * Gives each request a transaction id made of the prefix followed by the current time in ms.
     * For example, "webpage" at time 12345 gives "webpage12345", and a null prefix gives the
     * digits alone.
     */
    private String createTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void handleShare(int type) {
        // The type is passed to loadShareInfo so that showShareInfo can continue with the same
        // button's action.
        if (shareInfo == null) {
            presenter.loadShareInfo(type);
        } else {
            shareOrShowSheet(type);
        }
    }

    private void shareOrShowSheet(int type) {
        // 分享链接
        if (type == 1) {
            showShareSheet();
        } else {
            // Copies the posters into an ArrayList because QRCodeImageActivity.start takes that
            // type.
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.addAll(shareInfo.getList());
            QRCodeImageActivity.start(activity, shareInfo.getErcodeurl(), imageUrls);
        }
    }

    private void sendWebpage(int type) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareInfo.getShareurl();

        WXMediaMessage webpageMessage = new WXMediaMessage(webpageObject);
        webpageMessage.title = shareInfo.getSharetitle();
        webpageMessage.description = shareInfo.getSharetext();
        Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The launcher icon is scaled to 150 by 150 pixels before WxThumbUtils turns it into
        // thumbData bytes, and the unscaled bitmap is recycled right after scaling.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(thumbBitmap, 150, 150, true);
        thumbBitmap.recycle();
        webpageMessage.thumbData = WxThumbUtils.bitmapToBytes(scaledBitmap, true);

        SendMessageToWX.Req webpageReq = new SendMessageToWX.Req();
        webpageReq.transaction = createTransaction("webpage");
        webpageReq.message = webpageMessage;
        // Any value other than 1 goes to the timeline scene, so callers pass 1 or 2.
        if (type == 1) { // 会话
            webpageReq.scene = SendMessageToWX.Req.WXSceneSession;
        } else { // 朋友圈
            webpageReq.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // wxApi is set only in setUpView, so that must have run before a link can be sent.
        wxApi.sendReq(webpageReq);
    }

    // 使用微信分享元素来分享网页
    private void showShareSheet() {
        new BottomSheet.Builder(this).setTitle("分享赚钱").setSheet(R.menu.share).grid()
                .setListener(new BottomSheetListener() {
            @Override
            public void onSheetShown(BottomSheet bottomSheet) {

            }

            @Override
            public void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item) {
                // Matches the menu item by its exact title string, so renaming that item in
                // R.menu.share sends every share to the timeline.
                if (item.getTitle().equals("微信")) {
                    sendWebpage(1);
                } else {
                    sendWebpage(2);
                }
            }

            @Override
            public void onSheetDismissed(BottomSheet bottomSheet, int dismissEvent) {

            }
        }).show();
    }

    @Override
    public void showShareInfo(int type, ShareInfo shareInfo) {
        // Caches the result before acting, so later clicks skip the fetch.
        this.shareInfo = shareInfo;
        shareOrShowSheet(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData() {
        presenter = new SharePresenter(this, this, this);
        presenter.setUpView();
    }

    @Override
    public void setUpView() {
        mTopbar.setTitle("推广赚钱");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // createWXAPI and registerApp must receive the same app id.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
