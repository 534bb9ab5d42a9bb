/*
 * Tests the coupon tab of HomeActivity and the coupon search screen against the stub's coupon
 * data. They cover the first page with its banner row and alternating cards, loading more until
 * the data runs out, pulling to refresh back to the first page, the empty and failed states with a
 * retry, and searching from the button or the keyboard's search action.
 */
package com.almerio.loan.module.coupon;

import static com.almerio.loan.module.loan.Lists.app;
import static com.almerio.loan.module.loan.Lists.count;
import static com.almerio.loan.module.loan.Lists.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.almerio.loan.R;
import com.almerio.loan.module.coupon.ui.CouponDetailActivity;
import com.almerio.loan.module.coupon.ui.CouponSearchActivity;
import com.almerio.loan.module.loan.Lists;
import com.almerio.loan.module.main.ui.HomeActivity;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;

public class CouponListTest extends CouponScreens {

    @Test
    public void theCouponTabShowsAlternatingCardsAndPages() {
        View tab = couponTab(open(HomeActivity.class));
        RecyclerView list = tab.findViewById(R.id.list);
        // Six rows: the banner in row 0 and five coupon cards, whose button colours alternate red
        // and blue starting at row 1.
        waitUntil(() -> count(list) == 6);
        ViewPager banner = (ViewPager) ((ViewGroup) row(list, 0).findViewById(R.id.banner)).getChildAt(0);
        // The banner view's first child is its ViewPager, which has 2 pages here.
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("20 满100可用 味千小馆 " + TIME + " red", card(row(list, 1)));
        assertEquals("10 满50可用 味千小馆 " + TIME + " blue", card(row(list, 2)));
        assertEquals("50 满300可用 味千小馆 2024.06.01-2030.06.30 red", card(row(list, 3)));

        ViewGroup refresh = tab.findViewById(R.id.refreshLayout);
        Lists.loadMore(refresh, list);
        // The second page adds two rows, taking the count from 6 to 8.
        waitUntil(() -> count(list) == 8);
        assertEquals("8 满25可用 悦读书店 " + TIME + " red", card(row(list, 7)));
        Lists.loadMore(refresh, list);
        // A further load adds nothing, so there is no change to wait for; settle just lets the
        // request answer before the count of 8 is checked.
        settle();
        assertEquals(8, count(list));
        // The list goes back to the top before the pull, and the refresh replaces it with the
        // first page of 6 rows.
        list.scrollToPosition(0);
        Lists.pull(refresh, 1500);
        waitUntil(() -> count(list) == 6);
    }

    @Test
    public void anEmptyListSaysSoAndAFailedOneRetries() throws Exception {
        // A successful answer with an empty list shows the empty text, not the error state.
        answers("/indexbonuslist", () -> new MockResponse().setBody("{\"code\":200,\"msg\":\"成功\",\"data\":{\"list\":[]}}"));
        View empty = couponTab(open(HomeActivity.class));
        waitUntil(() -> find(empty, "暂无可领优惠券") != null);

        // A 500 from the list endpoint shows the retry text; the stub answers again before the
        // retry is clicked.
        answers("/indexbonuslist", () -> new MockResponse().setResponseCode(500));
        View failed = couponTab(open(HomeActivity.class));
        waitUntil(() -> find(failed, "重新加载") != null);
        server().setDispatcher(stub);
        assertTrue(find(failed, "重新加载").performClick());
        // A successful retry brings back the 6 rows and hides the retry text.
        waitUntil(() -> count(failed.findViewById(R.id.list)) == 6);
        assertNull(find(failed, "重新加载"));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.list).getVisibility());
    }

    @Test
    public void searchListsTheMatchesOrSaysThereAreNone() {
        HomeActivity home = open(HomeActivity.class);
        assertTrue(couponTab(home).findViewById(R.id.layout_search).performClick());
        CouponSearchActivity search = (CouponSearchActivity) follow(home);
        RecyclerView list = search.findViewById(R.id.list);
        // This button starts the search; with no keyword only a toast appears and the list stays
        // empty.
        click(search, R.id.topbarleft_close_button);
        assertEquals("请输入搜索关键字", toast());
        assertEquals(0, count(list));

        type(search, R.id.et_content, "火锅");
        click(search, R.id.topbarleft_close_button);
        // A keyword with no matches only shows a toast and leaves the list as it was.
        waitUntil(() -> "未搜索到相关商家～".equals(toast()));
        type(search, R.id.et_content, "洗车");
        click(search, R.id.topbarleft_close_button);
        waitUntil(() -> count(list) == 2);
        assertEquals("15 满60可用 速洁洗车 " + TIME + " blue", card(row(list, 0)));
        assertEquals("30 满150可用 速洁洗车 " + TIME + " red", card(row(list, 1)));
        type(search, R.id.et_content, "咖啡");
        ((TextView) search.findViewById(R.id.et_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(list) == 1);
        assertEquals("8 满25可用 悦读书店 " + TIME + " blue", card(row(list, 0)));

        // A click on a result row opens the detail screen with that coupon's id under ID_KEY, the
        // same extra detail() sets.
        row(list, 0).performClick();
        Intent opened = app().getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("302", opened.getStringExtra("ID_KEY"));
    }
}
