/*
 * Checks every loading screen of the module against a refused ticket, then checks that a retry
 * loads after a new login. loginElsewhere voids the app's ticket after the profile is complete,
 * and every screen is opened while the ticket is void. login(phone) then gets a valid ticket, and
 * each screen's reload text is tapped.
 */
package com.almerio.loan.module.receivables.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.almerio.loan.R;
import com.almerio.loan.module.receivables.main.ui.CommissionActivity;
import com.almerio.loan.module.receivables.main.ui.CommissionDateDetailActivity;
import com.almerio.loan.module.receivables.main.ui.CommissionDetailActivity;
import com.almerio.loan.module.receivables.main.ui.DepartDetailActivity;
import com.almerio.loan.module.receivables.main.ui.MyBusActivity;
import com.almerio.loan.module.receivables.main.ui.MyRateActivity;
import com.almerio.loan.module.receivables.main.ui.ShareActivity;
import com.almerio.loan.module.receivables.main.ui.WithdrawalsActivity;
import com.almerio.loan.module.receivables.main.ui.WithdrawalsRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** Loads the server refuses (the account has since logged in on another phone), on each screen that loads. */
public class LoadFailuresTest extends RmScreens {

    @Test
    public void aRefusedLoadShowsTheErrorStateAndRetryLoadsAgain() throws Exception {
        String phone = login();
        // Runs before loginElsewhere, whose calls void the ticket this app holds.
        completeProfile();
        loginElsewhere(phone);
        Context app = RuntimeEnvironment.getApplication();
        // The two detail screens need their extras: a date for one day's entries, and a grade
        // title and an id for one level's members.
        Activity[] screens = {open(CommissionActivity.class), open(CommissionDetailActivity.class),
                open(CommissionDateDetailActivity.class, new Intent(app, CommissionDateDetailActivity.class).putExtra("DATE_KEY", LocalDate.now().toString())),
                open(WithdrawalsActivity.class), open(WithdrawalsRecordActivity.class), open(MyBusActivity.class), open(MyRateActivity.class),
                open(DepartDetailActivity.class, new Intent(app, DepartDetailActivity.class).putExtra("TITLE_KEY", "一级").putExtra("ID_KEY", "1"))};
        for (Activity screen : screens) {
            assertTrue(screen.getClass().getSimpleName(), shows(screen, "重新加载"));
        }
        // The share screen is checked through its link button instead; its refused request shows
        // as a toast.
        ShareActivity share = open(ShareActivity.class);
        click(share, R.id.btn_url);
        assertEquals("登录已失效，请重新登录", toast());

        // Logging in again renews the ticket, so each retry must succeed and the reload text must
        // disappear.
        login(phone);
        for (Activity screen : screens) {
            tap(screen, "重新加载");
            assertFalse(screen.getClass().getSimpleName(), shows(screen, "重新加载"));
        }
    }
}
