/*
 * Tests the coupon detail screen, opened through detail() with a list position and a coupon id.
 * They check its coupon list and business intro tabs, the error state and its retry, receiving a
 * coupon before and after log-in, calling the business after a confirmation, and opening a scanned
 * code from the coupon tab. The expected texts and counts are those the ApiStub serves for coupons
 * 101, 201 and 301; the stub does not know 999.
 */
package com.almerio.loan.module.coupon;

import static com.almerio.loan.module.loan.Lists.app;
import static com.almerio.loan.module.loan.Lists.count;
import static com.almerio.loan.module.loan.Lists.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.almerio.loan.R;
import com.almerio.loan.module.coupon.ui.BusinessIntroFragment;
import com.almerio.loan.module.coupon.ui.CouponCaptureActivity;
import com.almerio.loan.module.coupon.ui.CouponDetailActivity;
import com.almerio.loan.module.coupon.ui.CouponListFragment;
import com.almerio.loan.module.loan.Lists;
import com.almerio.loan.module.main.ui.HomeActivity;
import com.almerio.loan.module.main.ui.LoginActivity;
import com.almerio.loan.module.main.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.github.xudaojie.qrcodelib.CaptureActivity;
import okhttp3.mockwebserver.MockResponse;

public class CouponDetailTest extends CouponScreens {

    @Test
    public void theDetailShowsTheCouponsAndTheBusiness() throws Exception {
        // The header card's button colour follows the POSITION_KEY passed in: position 1 gives
        // blue here, while position 0 gives red for coupon 201 further down.
        CouponDetailActivity detail = detail(1, "101");
        View coupons = fragment(detail, CouponListFragment.class).getView();
        assertEquals("20 满100可用 味千小馆 " + TIME + " blue", card(coupons));
        RecyclerView others = coupons.findViewById(R.id.list);
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.tv_1).getVisibility());
        assertEquals(2, count(others));
        assertEquals("10 满50可用 味千小馆 " + TIME + " red", card(row(others, 0)));
        View intro = fragment(detail, BusinessIntroFragment.class).getView();
        assertEquals("味千小馆 天河路88号 地道湘菜，二十年老店。", Lists.text(intro, R.id.tv_name) + " "
                + Lists.text(intro, R.id.tv_address) + " " + Lists.text(intro, R.id.tv_intro));
        // The intro list has 2 entries for this business; for coupon 201 the same list is GONE.
        assertEquals(2, count(intro.findViewById(R.id.list)));
        assertEquals(View.VISIBLE, intro.findViewById(R.id.list).getVisibility());
        // Both tab titles are looked for as shown text under the tab bar, so a hidden tab would
        // fail this check.
        assertTrue(find(detail.findViewById(R.id.tabs), "优惠券列表") != null && find(detail.findViewById(R.id.tabs), "商家介绍") != null);

        CouponDetailActivity car = detail(0, "201");
        View carCoupons = fragment(car, CouponListFragment.class).getView();
        assertEquals("15 满60可用 速洁洗车 " + TIME + " red", card(carCoupons));
        assertEquals(1, count(carCoupons.findViewById(R.id.list)));
        View carIntro = fragment(car, BusinessIntroFragment.class).getView();
        assertEquals("速洁洗车", Lists.text(carIntro, R.id.tv_name));
        assertEquals(View.GONE, carIntro.findViewById(R.id.list).getVisibility());

        // a coupon the server does not know, or a failed load: the error state, whose retry loads again
        assertTrue(find(detail(0, "999").findViewById(R.id.layout_state), "重新加载") != null);
        // Every path that starts with /compaybonuslist now fails with 500, while all other
        // requests still reach the stub.
        answers("/compaybonuslist", () -> new MockResponse().setResponseCode(500));
        CouponDetailActivity failed = detail(0, "101");
        // The stub answers again before the retry, so the second load succeeds.
        server().setDispatcher(stub);
        assertTrue(find(failed.findViewById(R.id.layout_state), "重新加载").performClick());
        // Two fragments mean both tabs were built, which happens only after a successful load.
        waitUntil(() -> failed.getSupportFragmentManager().getFragments().size() >= 2);
        // Once the load succeeds the retry text is no longer shown, and find skips hidden views.
        assertNull(find(failed.findViewById(R.id.layout_state), "重新加载"));
    }

    @Test
    public void aCouponIsReceivedOnceAfterLogIn() {
        View coupons = fragment(detail(0, "301"), CouponListFragment.class).getView();
        // With no one logged in, the receive button starts LoginActivity instead of sending a
        // request; only the started intent is checked, and login() then logs in separately.
        assertTrue(coupons.findViewById(R.id.tv_btn).performClick());
        assertEquals(LoginActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
        login();
        assertTrue(coupons.findViewById(R.id.tv_btn).performClick());
        waitUntil(() -> "领取成功～".equals(toast()));
        // A second click on the same coupon gets the already-received message, because the stub
        // remembers the receipt for this user.
        assertTrue(coupons.findViewById(R.id.tv_btn).performClick());
        waitUntil(() -> "您已领取过该优惠券".equals(toast()));
        // another coupon of the business, from its own button
        assertTrue(row(coupons.findViewById(R.id.list), 0).findViewById(R.id.tv_btn).performClick());
        waitUntil(() -> "领取成功～".equals(toast()));
    }

    @Test
    public void theBusinessIsCalledAfterAConfirmation() {
        // The business of coupon 201 has no phone number, so the call button only shows a toast
        // and opens no dialog.
        View noPhone = fragment(detail(0, "201"), BusinessIntroFragment.class).getView();
        assertTrue(noPhone.findViewById(R.id.iv_call).performClick());
        settle(); // lets ButterKnife's click debounce end, or later clicks of any test go unheard
        assertEquals("该商家暂无预留联系方式", toast());
        // A null result shows that no dialog has been shown so far in this test.
        assertNull(ShadowDialog.getLatestDialog());

        // CALL_PHONE is granted first because an ACTION_CALL intent needs that permission.
        app().grantPermissions(Manifest.permission.CALL_PHONE);
        View shop = fragment(detail(0, "101"), BusinessIntroFragment.class).getView();
        assertTrue(shop.findViewById(R.id.iv_call).performClick());
        settle();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("立即拨打商家电话？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(confirm.findViewById(R.id.btn_confirm).performClick());
        // The intent's data carries the business phone as a tel: URI.
        Intent call = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02088886666", call.getDataString());
    }

    @Test
    public void aScannedCodeOpensInTheWebPage() {
        HomeActivity home = open(HomeActivity.class);
        View tab = couponTab(home);
        // Scanning also needs a log-in, so the first click only starts LoginActivity.
        assertTrue(tab.findViewById(R.id.layout_scan).performClick());
        assertEquals(LoginActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
        login();
        app().grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Drops any starts queued during log-in, so the next intent read is the one from the scan
        // button.
        app().clearNextStartedActivities();
        assertTrue(tab.findViewById(R.id.layout_scan).performClick());
        Intent scan = app().getNextStartedActivity();
        assertEquals(CouponCaptureActivity.class.getName(), scan.getComponent().getClassName());

        // A page URL on the stub, handed to the capture screen as the scanned text.
        String page = stub.url() + "page/shop-1";
        // Opening the capture screen with EXTRA_SCAN_TEXT already set acts as a finished scan; the
        // screen finishes at once and starts WebViewActivity.
        CouponCaptureActivity capture = open(CouponCaptureActivity.class, new Intent(scan).putExtra(CaptureActivity.EXTRA_SCAN_TEXT, page));
        assertTrue(capture.isFinishing());
        WebViewActivity web = (WebViewActivity) follow(capture);
        // Robolectric's WebView shadow records the last loaded URL, which shows that the scanned
        // text is loaded unchanged.
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // nothing read: no page opens
        CouponCaptureActivity nothing = open(CouponCaptureActivity.class, new Intent(scan).putExtra(CaptureActivity.EXTRA_SCAN_TEXT, ""));
        // Empty scanned text still finishes the screen, and nothing else is started.
        assertTrue(nothing.isFinishing());
        assertNull(app().getNextStartedActivity());
    }
}
