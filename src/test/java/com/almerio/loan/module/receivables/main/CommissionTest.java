/*
 * Runs the commission screens against the served backend. A new user's payment earns the admin a
 * commission, and the home screen's two totals are then read. The detail screen's day rows are
 * summed against its header total, and a single day is opened to its entries. An empty range and
 * an inverted range are also checked. A second test checks the toasts that replace navigation when
 * a user has nothing, or too little, to withdraw, and a third feeds the day adapter one entry
 * directly.
 */
package com.almerio.loan.module.receivables.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.almerio.loan.R;
import com.almerio.loan.module.receivables.main.adapter.CommissionDateDetailAdapter;
import com.almerio.loan.module.receivables.main.ui.CommissionActivity;
import com.almerio.loan.module.receivables.main.ui.CommissionDateDetailActivity;
import com.almerio.loan.module.receivables.main.ui.CommissionDetailActivity;

import com.almerio.loan.result.entity.CommissionDateDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Collections;

/** Issue 11 job 1: the commission totals, the days of a date range and the entries of a day. */
public class CommissionTest extends RmScreens {

    /**
     * Strips the plus-yen prefix before parsing, so "+¥ 1.00" gives 1.0. Where the text has no
     * prefix, replace changes nothing, which lets the same helper read the header and entry
     * amounts.
     */
    private static double money(View root, int id) {
        return Double.parseDouble(text(root, id).replace("+\u00A5 ", ""));
    }

    @Test
    public void showsTheTotalsTheDaysOfARangeAndTheEntriesOfADay() throws Exception {
        // The payment must come first. payAsNewUser logs in as the new user, so the admin login
        // below switches accounts and the admin's totals already include this commission.
        String payer = payAsNewUser("1000", "1");  // the admin earns the rate gap of 0.1%: 1.00
        login(ADMIN);
        CommissionActivity home = open(CommissionActivity.class);
        // Both totals must show exactly two decimals, so a value shown as 1 or 1.5 fails.
        assertTrue(text(home, R.id.tv_all).matches("\\d+\\.\\d\\d") && text(home, R.id.tv_can).matches("\\d+\\.\\d\\d"));
        // Only a lower bound is checked, since the 1.00 from this payment is the only amount the
        // test knows.
        assertTrue(Double.parseDouble(text(home, R.id.tv_all)) >= 1);

        click(home, R.id.tv_com_detail);
        CommissionDetailActivity detail = (CommissionDetailActivity) follow(home);
        LocalDate today = LocalDate.now();
        // The range defaults to the first day of the current month through today.
        assertEquals(today.withDayOfMonth(1).toString(), text(detail, R.id.tv_start_time));
        assertEquals(today.toString(), text(detail, R.id.tv_end_time));
        double sum = 0;
        for (int i = 0; i < rows(list(detail)); i++) {
            sum += money(row(list(detail), i), R.id.tv_money);
        }
        // The header total must equal the sum of the day rows to within a thousandth, which
        // absorbs double rounding.
        assertEquals(money(detail.getWindow().getDecorView(), R.id.tv_money), sum, 0.001);
        // Row 0 must be today, and today has a row because of the payment above.
        assertEquals(today.toString(), text(row(list(detail), 0), R.id.tv_date));

        // Moving the start to today narrows the range to one day, which must give exactly one row.
        pick(detail, R.id.layout_start_time, today);
        assertEquals(1, rows(list(detail)));
        String day = text(detail, R.id.tv_money);
        // With one row, the header total equals that row's amount; the row adds the plus-yen
        // prefix that the header lacks.
        assertEquals("+\u00A5 " + day, text(row(list(detail), 0), R.id.tv_money));
        row(list(detail), 0).performClick();
        CommissionDateDetailActivity entries = (CommissionDateDetailActivity) follow(detail);
        sum = 0;
        boolean found = false;
        for (int i = 0; i < rows(list(entries)); i++) {
            View entry = row(list(entries), i);
            sum += money(entry, R.id.tv_money);
            // The payer's entry shows the phone with digits 3 to 6 masked (as 13800001111 becomes
            // 138****1111), a masked name, the first grade, the 1.00 earned and today's time. The
            // flag is ORed across rows, so the day's other entries don't matter.
            found |= text(entry, R.id.tv_phone).equals(payer.substring(0, 3) + "****" + payer.substring(7))
                    && text(entry, R.id.tv_name).equals("张**") && text(entry, R.id.tv_grade).equals("一级")
                    && text(entry, R.id.tv_money).equals("1.00") && text(entry, R.id.tv_time).startsWith(today.toString());
        }
        assertTrue("the payer's entry", found);
        // The entries of the day must add up to the amount its row showed.
        assertEquals(Double.parseDouble(day), sum, 0.001);

        // A past range with no commission leaves no rows, a zero header and the empty-range text.
        pick(detail, R.id.layout_start_time, LocalDate.of(2020, 1, 1));
        pick(detail, R.id.layout_end_time, LocalDate.of(2020, 1, 2));
        assertEquals(0, rows(list(detail)));
        assertEquals("0.00", text(detail, R.id.tv_money));
        assertTrue(shows(detail, "当前日期区间无分润哦～"));
        // A start after the end is refused with a toast, and the start keeps its previous value.
        pick(detail, R.id.layout_start_time, LocalDate.of(2020, 1, 3));
        assertEquals("开始时间不可大于结束时间", toast());
        assertEquals("2020-01-01", text(detail, R.id.tv_start_time));
    }

    @Test
    public void withNoOrTooLittleCommissionTheTargetsToastInstead() {
        // login() with no number signs in a fresh user who has earned nothing.
        login();
        CommissionActivity home = open(CommissionActivity.class);
        assertEquals("0.00", text(home, R.id.tv_all));
        assertEquals("0.00", text(home, R.id.tv_can));
        String[] toasts = {"暂无收益记录，快去分享赚钱吧～", "暂无提现记录，快去分享赚钱吧～", "暂无可提现金额，快去分享赚钱吧～"};
        int[] targets = {R.id.tv_com_detail, R.id.tv_post_detail, R.id.btn_post};
        // Targets and toasts are paired by index. Each click with zero totals must toast its
        // message and start no screen.
        for (int i = 0; i < 3; i++) {
            click(home, targets[i]);
            assertEquals(toasts[i], toast());
            assertNull(started());
        }

        login("13900000002");  // a team leader whose team earned her less than 5
        home = open(CommissionActivity.class);
        double can = Double.parseDouble(text(home, R.id.tv_can));
        assertTrue(can > 0 && can < 5);
        // A positive balance under 5 still blocks withdrawal, with its own toast.
        click(home, R.id.btn_post);
        assertEquals("可提现金额少于5元不可提现，快去分享赚钱吧～", toast());
        // Having no withdrawals still blocks the record screen, while the commission detail opens
        // because this user has earnings.
        click(home, R.id.tv_post_detail);
        assertEquals("暂无提现记录，快去分享赚钱吧～", toast());
        assertNull(started());
        click(home, R.id.tv_com_detail);
        assertEquals(CommissionDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void anEntryOfAMemberWithoutANameShowsUnknown() {
        // The entry holds only a phone. The adapter must show its placeholder name and still mask
        // the phone.
        CommissionDateDetail nameless = new CommissionDateDetail();  // the team lists have such members
        nameless.setMobile("13800001111");
        // A bare RecyclerView on the application context is enough here: row lays it out so that
        // its holder exists.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new CommissionDateDetailAdapter(Collections.singletonList(nameless)));
        assertEquals("未知", text(row(list, 0), R.id.tv_name));
        assertEquals("138****1111", text(row(list, 0), R.id.tv_phone));
    }
}
