/*
 * Exercises LoanHomeActivity in three ways. It reaches the screen from the home tab's loan tile
 * and checks its tab titles, page types and banners. It checks the first list's load when shown,
 * its rows, paging and refresh. And it checks the error view after the session's ticket is
 * replaced from outside, with retry reloading once the app has logged in again. Lists supplies the
 * tab, row and gesture helpers, and ScreenTestBase supplies the waits and logins.
 */
package com.almerio.loan.module.loan;

import static com.almerio.loan.module.loan.Lists.app;
import static com.almerio.loan.module.loan.Lists.count;
import static com.almerio.loan.module.loan.Lists.page;
import static com.almerio.loan.module.loan.Lists.row;
import static com.almerio.loan.module.loan.Lists.tab;
import static com.almerio.loan.module.loan.Lists.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.almerio.loan.R;
import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.ApiService;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.base.App;
import com.almerio.loan.module.loan.ui.LoanDetailActivity;
import com.almerio.loan.module.loan.ui.LoanHomeActivity;
import com.almerio.loan.module.main.ui.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class LoanHomeTest extends ScreenTestBase {

    @Test
    public void theLoanTileOpensTheHomeWithBannersIndexPageAndTabs() throws Exception {
        login();
        completeProfile();
        HomeActivity main = open(HomeActivity.class);
        click(main, R.id.layout_to_loan);
        // Waits for the tile's Intent to be recorded before following it to the new screen.
        waitUntil(() -> app().peekNextStartedActivity() != null);
        LoanHomeActivity home = (LoanHomeActivity) follow(main);
        // Waits until a count in parentheses shows in the titles, rather than asserting on the
        // first layout.
        waitUntil(() -> tabs(home).contains("("));
        assertEquals("热门|最新|未申请(7)|已申请(0)|", tabs(home));
        for (int i = 0; i < 4; i++) {
            // Page i gets TYPE_KEY i + 1, so the four tabs carry types 1 to 4.
            assertEquals(i + 1, page(home, i).getArguments().getInt("TYPE_KEY"));
        }
        // Child 0 of the banner view is taken as the holder of one view per banner item.
        ViewGroup banners = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        Set<String> opened = new HashSet<>();
        // Each click must be handled and must start LoanDetailActivity. The "id title" pairs go
        // into a set, so a banner item repeated among the children still counts once.
        for (int i = 0; i < banners.getChildCount(); i++) {
            assertTrue(banners.getChildAt(i).performClick());
            Intent ad = app().getNextStartedActivity();
            assertEquals(LoanDetailActivity.class.getName(), ad.getComponent().getClassName());
            opened.add(ad.getStringExtra("ID_KEY") + " " + ad.getStringExtra("TITLE_KEY"));
        }
        // The banners reach only lenders 1 and 3.
        assertEquals(new HashSet<>(Arrays.asList("1 闪电借", "3 月光贷")), opened);
    }

    @Test
    public void aListLoadsWhenShownShowsItsRowsAndPages() {
        LoanHomeActivity home = open(LoanHomeActivity.class);
        View hot = tab(home, 0);
        RecyclerView list = hot.findViewById(R.id.list);
        // The first tab loads once it is shown, with 5 row views on its first page.
        waitUntil(() -> count(list) == 5);
        assertEquals("6 188000", Lists.text(hot, R.id.tv_num) + " " + Lists.text(hot, R.id.tv_money));
        View first = row(list, 0);
        assertEquals("闪电借 凭身份证即可申请 5000 30 10分钟放款", Lists.text(first, R.id.tv_name) + " " + Lists.text(first, R.id.tv_desc)
                + " " + Lists.text(first, R.id.tv_max_money) + " " + Lists.text(first, R.id.tv_day) + " " + Lists.text(first, R.id.tv_time));
        // Of the rows checked, only the first has its tv_new mark visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_new).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_new).getVisibility());
        assertEquals("14", Lists.text(row(list, 2), R.id.tv_day));
        // the next tab is built beside it but loads only once shown
        RecyclerView news = page(home, 1).getView().findViewById(R.id.list);
        // -1 means the neighbouring page already has a view but no adapter until it is shown.
        assertEquals(-1, count(news));
        tab(home, 1);
        waitUntil(() -> count(news) == 3);
        tab(home, 0);

        ViewGroup refresh = hot.findViewById(R.id.refreshLayout);
        // Pulling up at the end asks for the next page, which adds one row to make 6.
        Lists.loadMore(refresh, list);
        waitUntil(() -> count(list) == 6);
        assertEquals("小微快贷", Lists.text(row(list, 5), R.id.tv_name));
        // A second load-more adds nothing; settle lets it finish before the count is checked.
        Lists.loadMore(refresh, list);
        settle();
        assertEquals(6, count(list));
        // Pulling down by 1500 px refreshes the list, which goes back to the first page's 5 rows.
        Lists.pull(refresh, 1500);
        waitUntil(() -> count(list) == 5);
    }

    @Test
    public void aRefusedListShowsTheErrorViewAndRetryReloads() throws Exception {
        String phone = login();
        // the same phone logs in on another device: this session's ticket is no longer valid
        ApiService api = ApiClient.getService();
        // Asks for a code and logs in through the API directly, with JSON bodies passed through
        // DesEncryptor.encrypt. blockingFirst waits for each answer, while the app goes on holding
        // its earlier ticket.
        api.requestVerificationCode(DesEncryptor.encrypt(new JSONObject().put("mobile", phone).toString())).blockingFirst();
        api.userLogin(DesEncryptor.encrypt(new JSONObject().put("mobile", phone).put("vcode", stub.smsCode(phone)).toString())).blockingFirst();
        View hot = tab(open(LoanHomeActivity.class), 0);
        // The list's request carries that earlier ticket, is refused, and the error layout shows.
        waitUntil(() -> hot.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);

        // Kept so the test can tell when login(phone) has stored a new ticket.
        String stale = App.getInstance().getUserInfo().getTicket();
        login(phone);
        waitUntil(() -> !stale.equals(App.getInstance().getUserInfo().getTicket()));
        // Retry is clicked only after the new ticket is stored, so its reload fills the list with
        // 5 rows and hides the error layout.
        assertTrue(hot.findViewById(R.id.retry_button).performClick());
        waitUntil(() -> count(hot.findViewById(R.id.list)) == 5);
        assertEquals(View.GONE, hot.findViewById(R.id.layout_error).getVisibility());
    }
}
