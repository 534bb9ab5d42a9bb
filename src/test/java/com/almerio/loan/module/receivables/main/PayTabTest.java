/*
 * Tests the receivables tab of the home screen. It covers the title, the bundled banner images
 * shown before the banner request returns, and the served banners that replace them and open their
 * ad pages. It also covers the tiles, which each fetch the card count when none is stored and then
 * start their screens. Banner state is read through reflection on Banner's private image list, and
 * pages are tapped through the banner's ViewPager children.
 */
package com.almerio.loan.module.receivables.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.almerio.loan.R;
import com.almerio.loan.base.App;
import com.almerio.loan.module.loan.ui.LoanHomeActivity;
import com.almerio.loan.module.main.ui.HomeActivity;
import com.almerio.loan.module.receivables.main.ui.CommissionActivity;
import com.almerio.loan.module.receivables.main.ui.MyBusActivity;
import com.almerio.loan.module.receivables.main.ui.MyRateActivity;
import com.almerio.loan.module.receivables.main.ui.ShareActivity;
import com.almerio.loan.module.receivables.main.ui.ToUpdateActivity;
import com.almerio.loan.module.receivables.pay.ui.PayMoneyActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Issue 10 job 1: the receivables tab of Home, its banners and its eight tiles. */
public class PayTabTest extends RmScreens {

    /** The images the banner shows now. */
    private static List<?> images(HomeActivity home) throws Exception {
        // Reads the banner's private mImages field because the banner offers no getter for it; if
        // the library renames the field, this throws NoSuchFieldException.
        Field images = Banner.class.getDeclaredField("mImages");
        images.setAccessible(true);
        return (List<?>) images.get(home.findViewById(R.id.banner));
    }

    /** Taps the banner page at this position. */
    private static void tapBanner(HomeActivity home, int position) {
        ((ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0)).getChildAt(position).performClick();
        // settle lets the click's work finish before the caller checks for a started screen.
        settle();
    }

    @Test
    public void showsTheTitleAndTheDefaultBannersThenTheServedOnesWhichOpenTheirAds() throws Exception {
        // the requests wait until the defaults have been seen
        TestScheduler held = new TestScheduler();
        // Every io scheduler becomes one TestScheduler while the screen opens. The banner request
        // is therefore queued and does not run until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        HomeActivity home;
        try {
            home = open(HomeActivity.class);
        } finally {
            // Reset in finally so later io work runs normally even if opening throws. The queued
            // work keeps the held scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertTrue(shows(home.findViewById(R.id.topbar), "贷款"));
        // Before the request runs, the banner shows the two bundled images, and tapping one starts
        // nothing.
        assertEquals(Arrays.asList(R.mipmap.img_banner1, R.mipmap.img_banner2), images(home));
        tapBanner(home, 0);
        assertNull(started());

        // Running the queued work delivers the served banners; settle lets the result reach the
        // screen.
        held.triggerActions();
        settle();
        assertEquals(Arrays.asList(stub.url() + "img/banner-pay-1.png", stub.url() + "img/banner-pay-2.png"), images(home));
        tapBanner(home, 0);
        Intent ad = started();
        // A served banner opens its link with an ACTION_VIEW intent, and each page opens its own
        // link.
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals(stub.url() + "page/pay-intro", ad.getDataString());
        tapBanner(home, 1);
        assertEquals(stub.url() + "page/invite", started().getDataString());
    }

    @Test
    public void eachTileLoadsTheCardCountWhenNoneIsKeptThenOpensItsScreen() throws Exception {
        // Even with a completed profile, no card count is kept until a tile is clicked.
        login();
        completeProfile();
        HomeActivity home = open(HomeActivity.class);
        assertNull(App.getInstance().getCardCount());
        int[] tiles = {R.id.layout_to_pay, R.id.layout_to_loan, R.id.layout_my_rate, R.id.layout_to_update,
                R.id.layout_share, R.id.layout_my_bus, R.id.layout_my_commission};
        Class<?>[] screens = {PayMoneyActivity.class, LoanHomeActivity.class, MyRateActivity.class, ToUpdateActivity.class,
                ShareActivity.class, MyBusActivity.class, CommissionActivity.class};
        // Tiles and screens are paired by index. Each click must start its screen and leave a card
        // count whose card2_count is 1.
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
            assertEquals(1, App.getInstance().getCardCount().getCard2_count());
        }
        // The remaining tile only toasts and starts nothing.
        click(home, R.id.layout_up_amount);
        assertNull(started());
        assertEquals("功能开发中,即将开放...", toast());
    }
}
