/*
 * Tests sharing the invite link and a QR poster to WeChat, and the poster composition itself. With
 * no WeChat installed, the SDK's refusals are counted under its log tag. Each share must add
 * exactly one refusal, with no toast, no new screen and no finishing. The poster test follows the
 * image list to the poster screen and checks the composed bitmap's size and pixels. Another test
 * feeds unusable backgrounds, and the last calls BitmapUtil.overlayBitmap directly. Native
 * graphics mode gives bitmaps real pixels, so getPixel returns drawn colours.
 */
package com.almerio.loan.module.receivables.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.almerio.baselib.util.BitmapUtil;
import com.almerio.loan.R;
import com.almerio.loan.base.App;
import com.almerio.loan.module.receivables.main.ui.QRCodeImageActivity;
import com.almerio.loan.module.receivables.main.ui.ShareActivity;
import com.almerio.loan.module.receivables.main.ui.ShareQRCodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 11 job 5: sharing the link and a poster with the user's QR code to WeChat. No WeChat is
 * installed: the served SDK refuses each request (and logs so), and the screens go on as before.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends RmScreens {

    /** How often the WeChat SDK has refused a request so far. */
    private static int refusedByWeChat() {
        int refused = 0;
        // Counts the SDK tag's lines that start with the refusal text. Callers compare counts
        // before and after a share, so earlier refusals don't matter.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            refused += item.msg.startsWith("sendReq failed") ? 1 : 0;
        }
        return refused;
    }

    /** Shares to this sheet item; the SDK refuses it and the screen stays as it was. */
    private static void shareTo(Activity screen, String item) {
        int refused = refusedByWeChat();
        // Clears the toast record so that a toast from before the share cannot satisfy assertNull.
        ShadowToast.reset();
        pickSheetItem(item);
        assertEquals(refused + 1, refusedByWeChat());
        assertNull(toast());
        assertNull(started());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void sharesTheLinkAndAPosterWithTheUsersCode() {
        login();
        ShareActivity share = open(ShareActivity.class);
        click(share, R.id.btn_url);
        shareTo(share, "微信");
        click(share, R.id.btn_url);
        shareTo(share, "朋友圈");

        click(share, R.id.btn_qrcode);
        QRCodeImageActivity images = (QRCodeImageActivity) follow(share);
        // Three backgrounds are listed, and clicking the second row opens the poster screen with
        // that background.
        assertEquals(3, rows(list(images)));
        row(list(images), 1).performClick();
        // peek leaves the intent queued so that follow can still open it.
        Intent poster = shadowOf(images).peekNextStartedActivity();
        assertEquals(stub.url() + "img/poster-2.png", poster.getStringExtra("BG_KEY"));
        // The code image URL carries the user's id.
        assertEquals(stub.url() + "img/qr-" + App.getInstance().getUserInfo().getUserId() + ".png", poster.getStringExtra("QR_KEY"));
        ShareQRCodeActivity qr = (ShareQRCodeActivity) follow(images);
        // The test waits until the share button is shown before reading the poster.
        waitUntil(() -> qr.findViewById(R.id.btn_share).isShown());
        Bitmap drawn = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_img)).getDrawable()).getBitmap();
        // The composed poster keeps the background's 540 by 960 size.
        assertEquals(540, drawn.getWidth());
        assertEquals(960, drawn.getHeight());
        // the poster's hole (150..389 x 600..839) now holds the code: its quiet zone is white
        assertEquals(Color.WHITE, drawn.getPixel(152, 602));
        assertEquals(Color.WHITE, drawn.getPixel(387, 837));
        // The hole's centre holds something other than transparency.
        assertNotEquals(Color.TRANSPARENT, drawn.getPixel(270, 720));
        // A corner outside the hole stays fully opaque.
        assertEquals(255, Color.alpha(drawn.getPixel(20, 20)));
        click(qr, R.id.btn_share);
        shareTo(qr, "微信");
    }

    @Test
    public void aPosterThatCannotBeUsedToastsAndShowsTheError() {
        login();
        String[] posters = {stub.url() + "gone/poster-1.png", stub.url() + "img/photo.png"};  // not served; no hole for the code
        for (String poster : posters) {
            ShadowToast.reset();
            ShareQRCodeActivity qr = open(ShareQRCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareQRCodeActivity.class)
                    .putExtra("QR_KEY", stub.url() + "img/qr-1.png").putExtra("BG_KEY", poster));
            // The test waits for the toast, since it may arrive after open returns.
            waitUntil(() -> toast() != null);
            assertEquals("此海报暂不可使用哦～", toast());
            // Either failure leaves the reload state and keeps the share button hidden.
            assertTrue(shows(qr, "重新加载"));
            assertFalse(qr.findViewById(R.id.btn_share).isShown());
        }
    }

    @Test
    public void onlyAHoleInTheBackgroundTakesTheCode() {
        // A 2 by 2 code and a 4 by 4 background keep every pixel easy to check.
        Bitmap code = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        code.eraseColor(Color.BLUE);
        Bitmap background = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.RED);
        assertNull(BitmapUtil.overlayBitmap(background, code));  // no hole: no poster
        background.setPixel(2, 1, Color.TRANSPARENT);  // a hole of one pixel
        Bitmap poster = BitmapUtil.overlayBitmap(background, code);
        // Only the transparent pixel at (2,1) takes the code's colour, while its opaque neighbour
        // at (1,1) stays red.
        assertEquals(Color.BLUE, poster.getPixel(2, 1));
        assertEquals(Color.RED, poster.getPixel(1, 1));
    }
}
