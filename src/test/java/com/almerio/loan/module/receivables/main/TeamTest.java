/*
 * Tests the team screens. It covers the counts on the team home, the three level rows and the
 * toast for an empty level. It also covers one level's detail, whose tabs of all, complete and
 * incomplete members load when first shown. Four fresh logins first add members to the admin's
 * first level. The first tab is then paged with an upward pull at the list's end and reset with a
 * downward pull.
 */
package com.almerio.loan.module.receivables.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.almerio.loan.R;
import com.almerio.loan.module.receivables.main.ui.DepartDetailActivity;
import com.almerio.loan.module.receivables.main.ui.MyBusActivity;

import org.junit.Test;

/** Issue 11 job 3: the team's levels, and the members of one level, a tab each, loaded when shown. */
public class TeamTest extends RmScreens {

    private static int count(View root, int id) {
        // Counts carry a trailing 人, which is stripped before parsing, so "7人" gives 7.
        return Integer.parseInt(text(root, id).replace("人", ""));
    }

    /** The view of the tab at this position. */
    private static View tab(DepartDetailActivity detail, int position) {
        // Reads the view of whatever fragment getItem returns for this position, the same way
        // RateTest's page does.
        return ((FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.pager)).getAdapter()).getItem(position).getView();
    }

    /** Every member row's state, e.g. "已开通|资料未完善|". */
    private static String states(RecyclerView members) {
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < rows(members); i++) {
            states.append(text(row(members, i), R.id.tv_state)).append('|');
        }
        return states.toString();
    }

    @Test
    public void listsTheLevelsAndPagesTheMembersOfOneTabByTab() {
        for (int i = 0; i < 4; i++) {
            login();  // a new user joins the admin's first level, without a profile
        }
        login(ADMIN);
        MyBusActivity bus = open(MyBusActivity.class);
        View root = bus.getWindow().getDecorView();
        int direct = Integer.parseInt(text(bus, R.id.tv_mysubordinate_count));
        // The total must equal the direct count plus the other subordinates.
        assertEquals(direct + Integer.parseInt(text(bus, R.id.tv_othersubordinate_count)), Integer.parseInt(text(bus, R.id.tv_all_subuser)));
        String[] levels = {"一级", "二级", "三级"};
        int sum = 0;
        for (int i = 0; i < 3; i++) {
            assertEquals(levels[i], text(row(list(root), i), R.id.tv_name));
            sum += count(row(list(root), i), R.id.tv_mycount);
        }
        // The three level rows together must give the direct count.
        assertEquals(direct, sum);
        // The third level is empty, so clicking it toasts instead of starting a screen.
        assertEquals(0, count(row(list(root), 2), R.id.tv_mycount));
        row(list(root), 2).performClick();
        assertEquals("该级别没有'直接关系'的用户", toast());
        assertNull(started());

        int members = count(row(list(root), 0), R.id.tv_mycount);
        // More than 5 members are needed so that the first page of 5 leaves more to load.
        assertTrue(members > 5);
        row(list(root), 0).performClick();
        DepartDetailActivity detail = (DepartDetailActivity) follow(bus);
        assertTrue(shows(detail.findViewById(R.id.topbar), "一级"));
        RecyclerView all = list(tab(detail, 0));
        assertEquals(5, rows(all));
        // the next tab exists beside it but has not loaded
        assertEquals(0, rows(list(tab(detail, 1))));

        // Scrolling by 1 << 20 pixels reaches the list's end so the upward pull loads the next
        // page. The list then holds the smaller of the member count and 10.
        all.scrollBy(0, 1 << 20);
        pull(tab(detail, 0).findViewById(R.id.refreshLayout), -1500);
        assertEquals(Math.min(members, 10), rows(all));
        // Back at the top, a downward pull refreshes the list, which returns to its first page of
        // 5.
        all.scrollBy(0, -(1 << 20));
        pull(tab(detail, 0).findViewById(R.id.refreshLayout), 1500);
        assertEquals(5, rows(all));

        // Tapping the tab title loads that tab, and none of its members may carry the
        // incomplete-profile state.
        tap(detail.findViewById(R.id.tabs), "完善");
        RecyclerView good = list(tab(detail, 1));
        assertTrue(rows(good) > 0);
        assertEquals(-1, states(good).indexOf("资料未完善"));
        tap(detail.findViewById(R.id.tabs), "未完善");
        RecyclerView incomplete = list(tab(detail, 2));
        // The four new users have no profile, so the incomplete tab has at least four rows and
        // none of them is opened.
        assertTrue(rows(incomplete) >= 4);
        assertEquals(-1, states(incomplete).indexOf("已开通"));
    }
}
