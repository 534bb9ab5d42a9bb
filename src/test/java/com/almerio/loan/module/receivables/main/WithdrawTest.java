/*
 * Robolectric tests of withdrawing commission. CommissionActivity opens WithdrawalsActivity, whose
 * confirm sends the typed amount. returnTo then hands the finished screen's result back, so the
 * commission screen shows the lower balance. Each test tops up with payAsNewUser before logging in
 * as ADMIN, because the balance carries over between tests. One test checks two withdrawals and
 * their records; the other checks amounts refused by the screen and by the server.
 */
package com.almerio.loan.module.receivables.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.almerio.loan.R;
import com.almerio.loan.module.receivables.main.ui.CommissionActivity;
import com.almerio.loan.module.receivables.main.ui.WithdrawalsActivity;
import com.almerio.loan.module.receivables.main.ui.WithdrawalsRecordActivity;

import org.junit.Test;

/**
 * Issue 11 job 2: withdrawing commission and the withdrawal records. The admin's balance lasts for the
 * whole run, so each test first has a new team member pay (the admin earns 0.1% of 20000: 20.00) and
 * then asserts changes.
 */
public class WithdrawTest extends RmScreens {

    /**
     * Parses the balance CommissionActivity shows as available; a text that is not a number fails
     * the test with NumberFormatException.
     */
    private static double can(CommissionActivity home) {
        return Double.parseDouble(text(home, R.id.tv_can));
    }

    /** Sends this amount from the withdrawal screen. */
    private static void withdraw(WithdrawalsActivity screen, String amount) {
        type(screen, R.id.et_money, amount);
        click(screen, R.id.btn_confirm);
    }

    /** Hands the finished screen's result to the screen that started it, as the system would. */
    private static void returnTo(Activity parent, Activity child) {
        // This is checked first so that a screen which stayed open fails here, instead of passing
        // on a result code it never set.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    @Test
    public void withdrawsGoodAmountsToTheSettlementCardAndListsThem() throws Exception {
        payAsNewUser("20000", "2");
        login(ADMIN);
        CommissionActivity home = open(CommissionActivity.class);
        // The balance is tracked locally from here. If can were 20.00, it would be 15.00 after "5"
        // and 8.50 after "6.5", and each time the screen must show the same two-decimal text.
        double all = Double.parseDouble(text(home, R.id.tv_all)), can = can(home);
        String[] amounts = {"5", "6.5"};
        for (String amount : amounts) {
            click(home, R.id.btn_post);
            WithdrawalsActivity screen = (WithdrawalsActivity) follow(home);
            assertEquals("中国工商银行    尾号3445", text(screen, R.id.tv_card_info));
            assertEquals(String.format("%.2f", can), text(screen, R.id.tv_money));
            withdraw(screen, amount);
            assertEquals("提交成功，请以实际入账时间为主～", toast());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            returnTo(home, screen);
            can -= Double.parseDouble(amount);
            assertEquals(String.format("%.2f", can), text(home, R.id.tv_can));
        }

        click(home, R.id.tv_post_detail);
        WithdrawalsRecordActivity records = (WithdrawalsRecordActivity) follow(home);
        // all - can is everything withdrawn so far in the run, not only these two amounts, since
        // records from earlier tests stay.
        assertEquals(String.format("%.2f", all - can), text(records, R.id.tv_all_money));
        double sum = 0;
        for (int i = 0; i < rows(list(records)); i++) {
            sum += Double.parseDouble(text(row(list(records), i), R.id.tv_money).replace("元", ""));
            assertTrue(text(row(list(records), i), R.id.tv_order_sn).startsWith("单号：W"));
        }
        assertEquals(all - can, sum, 0.001);
        assertEquals("6.50元", text(row(list(records), 0), R.id.tv_money));  // the newest first
        assertEquals("5.00元", text(row(list(records), 1), R.id.tv_money));
    }

    @Test
    public void refusedAmountsToastWhyAndSendNothing() throws Exception {
        payAsNewUser("20000", "2");
        login(ADMIN);
        CommissionActivity home = open(CommissionActivity.class);
        double can = can(home);
        click(home, R.id.btn_post);
        WithdrawalsActivity screen = (WithdrawalsActivity) follow(home);
        // Each pair is the input and the toast expected: nothing, a lone point, one cent under the
        // minimum, and one cent over the balance shown.
        String[][] refused = {{"", "请输入正确大金额～"}, {".", "请输入正确大金额～"}, {"4.99", "提现金额需大于等于5.0元～"},
                {String.valueOf(can + 0.01), "可提现余额不足～"}};
        for (String[] amount : refused) {
            withdraw(screen, amount[0]);
            assertEquals(amount[1], toast());
            assertFalse(screen.isFinishing());
        }
        // a balance shown before another withdrawal took it: the server refuses what is no longer there
        WithdrawalsActivity.start(home, can + 100, 34952);
        WithdrawalsActivity stale = (WithdrawalsActivity) follow(home);
        withdraw(stale, String.valueOf(can + 50));
        assertEquals("可提现余额不足", toast());
        assertFalse(stale.isFinishing());

        // The screen is reopened so the balance is read again, proving the refused attempts took
        // nothing.
        home = open(CommissionActivity.class);
        assertEquals(String.format("%.2f", can), text(home, R.id.tv_can));
    }
}
