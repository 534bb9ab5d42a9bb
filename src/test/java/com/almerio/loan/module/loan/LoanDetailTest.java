/*
 * Drives LoanDetailActivity, opened with a title and an id extra. It checks the lender's fields,
 * the interest and total computed from a typed amount and number of days, and what the apply
 * button does for a logged-out user, for a lender without a URL and for a logged-in user. The
 * second test moves on into LoanHomeActivity: it applies from the not-applied tab and watches the
 * applied tab's rows and the home's tab titles follow each application. Both tests lean on
 * ScreenTestBase for opening screens, typing, clicking, waiting and logging in, and on stub for
 * the lender URLs.
 */
package com.almerio.loan.module.loan;

import static com.almerio.loan.module.loan.Lists.app;
import static com.almerio.loan.module.loan.Lists.count;
import static com.almerio.loan.module.loan.Lists.row;
import static com.almerio.loan.module.loan.Lists.tab;
import static com.almerio.loan.module.loan.Lists.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.almerio.loan.R;
import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.module.loan.ui.LoanDetailActivity;
import com.almerio.loan.module.loan.ui.LoanHomeActivity;
import com.almerio.loan.module.main.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoanDetailTest extends ScreenTestBase {

    /**
     * Returns only once tv_title shows the title that was passed in, so the field reads that
     * follow run after the screen has filled in.
     */
    private static LoanDetailActivity shown(String title, String id) {
        LoanDetailActivity detail = open(LoanDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoanDetailActivity.class).putExtra("TITLE_KEY", title).putExtra("ID_KEY", id));
        waitUntil(() -> title.equals(text(detail, R.id.tv_title)));
        return detail;
    }

    /**
     * Joins the texts with single spaces and trims only the two ends, so a line break inside one
     * text, as in tv_material, stays in the result.
     */
    private static String texts(Activity screen, int... ids) {
        StringBuilder all = new StringBuilder();
        for (int id : ids) {
            all.append(text(screen, id)).append(' ');
        }
        return all.toString().trim();
    }

    /** Types an amount and a number of days; gives the interest and the total shown. */
    private static String cost(Activity detail, String money, String days) {
        type(detail, R.id.et_borrow_money, money);
        type(detail, R.id.et_borrow_time, days);
        // Both fields are typed on every call, so an empty days value replaces the one before. For
        // 1000 at 0.05% over 30 days the interest is 1000 × 0.0005 × 30 = 15.00 and the total is
        // 1015.00.
        return texts(detail, R.id.tv_change_rate, R.id.tv_change_money);
    }

    @Test
    public void theDetailShowsTheLenderComputesTheCostAndGatesApply() {
        LoanDetailActivity detail = shown("闪电借", "1");
        assertEquals("0.05% 500-5000 7-30 10分钟放款 身份证\n银行卡",
                texts(detail, R.id.tv_rate, R.id.tv_money, R.id.tv_day, R.id.tv_time, R.id.tv_material));
        // With no days typed, both figures read 0.00.
        assertEquals("0.00元 0.00元", cost(detail, "1000", ""));
        assertEquals("15.00元 1015.00元", cost(detail, "1000", "30"));
        // 2000 × 0.0005 × 7 = 7.00, for a total of 2007.00.
        assertEquals("7.00元 2007.00元", cost(detail, "2000", "7"));
        assertEquals("0.00元 0.00元", cost(detail, ".", "7"));  // not a number yet
        // logged out, apply opens the login screen
        click(detail, R.id.btn_loan);
        assertEquals(LoginActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());

        LoanDetailActivity other = shown("月光贷", "3");
        assertEquals("0.06% 无 无", texts(other, R.id.tv_rate, R.id.tv_apply_detail, R.id.tv_audit_instructions));
        // At a rate of 0.06%: 1000 × 0.0006 × 10 = 6.00, for a total of 1006.00.
        assertEquals("6.00元 1006.00元", cost(other, "1000", "10"));

        // a lender without a URL: a toast, no click recorded, nothing opened
        login();
        // Drops the Intents recorded so far, including the LoginActivity from the logged-out tap,
        // so the assertNull below sees only what the closed lender's button starts.
        app().clearNextStartedActivities();
        LoanDetailActivity closed = shown("周转宝", "5");
        click(closed, R.id.btn_loan);
        assertEquals("该平台暂未开放申请", toast());
        assertNull(app().getNextStartedActivity());
        // The applied tab (index 3) staying empty shows that the refused tap recorded no
        // application.
        View applied = tab(open(LoanHomeActivity.class), 3);
        waitUntil(() -> applied.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
    }

    @Test
    public void applyingOpensTheLenderAndTheAppliedTabAndItsCountFollow() {
        login();
        LoanHomeActivity home = open(LoanHomeActivity.class);
        View applied = tab(home, 3);
        // A fresh user starts with no applications, so the empty text shows.
        waitUntil(() -> applied.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals("暂无申请过口子～", Lists.text(applied, R.id.empty_text));
        RecyclerView notApplied = tab(home, 2).findViewById(R.id.list);
        // Waits for the not-applied list's adapter to hold 5 row views before any row is clicked.
        waitUntil(() -> count(notApplied) == 5);
        RecyclerView appliedList = applied.findViewById(R.id.list);
        String[] lenders = {"闪电借", "信用钱包"};
        for (int i = 0; i < 2; i++) {
            // The asserts below expect row i to lead to lender i + 1 and to the name lenders[i].
            row(notApplied, i).performClick();
            LoanDetailActivity detail = (LoanDetailActivity) follow(home);
            // Checks for null before reading the title, then waits for it to be non-empty before
            // apply is tapped.
            waitUntil(() -> detail.findViewById(R.id.tv_title) != null && !text(detail, R.id.tv_title).isEmpty());
            click(detail, R.id.btn_loan);
            // Apply leaves through an ACTION_VIEW Intent whose data is the lender's page under
            // stub's URL, for example stub.url() + "page/lender-1" on the first pass.
            waitUntil(() -> app().peekNextStartedActivity() != null);
            Intent lender = app().getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, lender.getAction());
            assertEquals(stub.url() + "page/lender-" + (i + 1), lender.getDataString());
            // An effectively final copy of i + 1, for use inside the lambdas below.
            int applications = i + 1;
            // the applied tab reloads (RxBus 1638) and sends its count to the home's title (RxBus 1911)
            waitUntil(() -> count(appliedList) == applications);
            assertEquals(lenders[i], Lists.text(row(appliedList, i), R.id.tv_name));
            assertEquals("热门|最新|未申请(7)|已申请(" + applications + ")|", tabs(home));
            // Finishes this detail screen before the next pass opens another one.
            detail.finish();
        }
        // Once the loop is done, settle runs whatever work is still queued, and the count must
        // still be 2, so no late reload added rows.
        settle();
        assertEquals(2, count(appliedList));
    }
}
