/*
 * Checks where the home tab's tiles send a user. A logged-out user goes to LoginActivity. A user
 * whose card count lacks auth or a card goes to PerfectInfoActivity, at the step given by
 * POSITION_KEY. Once all are present, the tile opens its own screen. The card count is fetched
 * after login and kept in App, so a later tap reads it without waiting; the first test replaces it
 * by hand to walk through the remaining steps.
 */
package com.almerio.loan.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.almerio.loan.R;
import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.base.App;
import com.almerio.loan.module.main.ui.HomeActivity;
import com.almerio.loan.module.main.ui.LoginActivity;
import com.almerio.loan.module.receivables.main.ui.MyBusActivity;
import com.almerio.loan.module.receivables.main.ui.ShareActivity;
import com.almerio.loan.module.receivables.pay.ui.PayMoneyActivity;
import com.almerio.loan.module.receivables.pay.ui.PerfectInfoActivity;
import com.almerio.loan.result.entity.CardCount;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** App.checkLogin and App.checkAuth, reached through the tiles of the home tab. */
public class GatesTest extends ScreenTestBase {

    @Test
    public void sendsANewUserToLoginThenToPerfectInfoWithTheAskedStep() {
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.layout_to_pay);
        Intent next = started();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default keeps a missing extra from passing as 0.
        assertEquals(0, next.getIntExtra("START_TYPE_KEY", -1));

        login();
        // the card count comes first (with the user's ticket), then the gate asks for the missing steps
        click(home, R.id.layout_my_rate);
        next = started();
        assertEquals(PerfectInfoActivity.class.getName(), next.getComponent().getClassName());
        // POSITION_KEY's default of 0 differs from every step expected here (3, 1 and 6), so a
        // missing extra fails.
        assertEquals(3, next.getIntExtra("POSITION_KEY", 0));
        // The fetched count is now kept, with has_auth at 0 for a new user.
        assertEquals(0, App.getInstance().getCardCount().getHas_auth());
        // the kept count answers the next tap at once
        click(home, R.id.layout_to_pay);
        // No wait here: the pay tile's step 1 comes straight from the kept count.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("POSITION_KEY", 0));
        // as PerfectInfoActivity keeps it after each step: auth and the settlement card are not enough
        CardCount count = new CardCount();
        count.setHas_auth(1);
        count.setCard2_count(1);
        App.getInstance().setCardCount(count);
        click(home, R.id.layout_share);
        assertEquals(6, started().getIntExtra("POSITION_KEY", 0));
        // count is changed after setCardCount rather than set again, so the next assertion depends
        // on App keeping this same object.
        count.setCard1_count(1);
        click(home, R.id.layout_share);
        // With card1 added, the gate lets the share tile through.
        assertEquals(ShareActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void letsAUserWithAuthAndBothCardsThrough() throws Exception {
        login();
        completeProfile();
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.layout_to_pay);
        assertEquals(PayMoneyActivity.class.getName(), started().getComponent().getClassName());
        click(home, R.id.layout_my_bus);
        assertEquals(MyBusActivity.class.getName(), started().getComponent().getClassName());
        // Each tile started exactly one screen and both were popped, so nothing is left.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The next Activity any screen started (the gates start from the top screen). */
    private static Intent started() {
        // Peeks without removing while it waits, then pops once, so each call uses up exactly one
        // Intent.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
