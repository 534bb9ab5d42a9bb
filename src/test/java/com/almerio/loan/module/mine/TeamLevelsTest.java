/*
 * Tests EditdePartActivity, where the admin lists the team in pages of five, searches it by phone
 * and changes a member's level through SingleChoiceDialog. The member is created by login and
 * completeProfile, and then the admin logs in. search types into the field and waits until the one
 * remaining row carries that phone. A level change is checked in the updated row and again by
 * searching after the search is cleared.
 */
package com.almerio.loan.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.almerio.loan.R;
import com.almerio.loan.dialog.SingleChoiceDialog;
import com.almerio.loan.module.loan.Lists;
import com.almerio.loan.module.mine.ui.EditdePartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 5: the admin sets subordinates' levels. Every new user of the stand-in joins the admin's team,
 * so the levels changed here are only those of this test's own users.
 */
public class TeamLevelsTest extends MineScreens {

    @Test
    public void theAdminFindsASubordinateByPhoneAndChangesItsLevel() throws Exception {
        String member = login();
        completeProfile();  // the member's real name: 张三
        login(ADMIN);
        EditdePartActivity edit = open(EditdePartActivity.class);
        RecyclerView list = edit.findViewById(R.id.list);
        // The first page shows five rows.
        assertEquals(5, Lists.count(list));

        View row = search(edit, member);
        assertEquals(ID_NAME, text(row, R.id.tv_name));
        assertEquals("一级", text(row, R.id.tv_depart));
        assertEquals("已开通", text(row, R.id.tv_state));
        row.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SingleChoiceDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("修改张三等级", text(choice, R.id.tv_title));
        RecyclerView levels = choice.findViewById(R.id.list);
        assertEquals(3, Lists.count(levels));
        // The dialog lists three levels, and the member's current level is the ticked one.
        assertEquals(View.VISIBLE, Lists.row(levels, 0).findViewById(R.id.iv_select).getVisibility());  // the member's level
        assertEquals("二级", text(Lists.row(levels, 1), R.id.tv_content));
        Lists.row(levels, 1).performClick();
        waitUntil(() -> "修改成功".equals(toast()));
        // On success, the row shows the new level without a reload.
        assertEquals("二级", text(Lists.row(list, 0), R.id.tv_depart));

        click(edit, R.id.iv_cancel);  // cleared: the first page again
        assertEquals(5, Lists.count(list));
        assertEquals("二级", text(search(edit, member), R.id.tv_depart));  // the server keeps it
        row = search(edit, "13900000005");
        assertEquals("赵敏", text(row, R.id.tv_name));
        assertEquals("13900000005", text(row, R.id.tv_phone));
        Lists.loadMore(edit.findViewById(R.id.refreshLayout), list);  // a search has no next page
        settle();
        // Loading more during a search leaves its one row.
        assertEquals(1, Lists.count(list));
        type(edit, R.id.et_search, "13999999999");
        settle();
        // A phone with no match shows the empty state.
        assertTrue(shows(edit.getWindow().getDecorView(), "您暂无下级关系人员哦～"));
    }

    @Test
    public void listsTheTeamPageByPageAndRefreshes() {
        login();  // the team has more than one page (of 5) now
        login(ADMIN);
        EditdePartActivity edit = open(EditdePartActivity.class);
        RecyclerView list = edit.findViewById(R.id.list);
        ViewGroup refresh = edit.findViewById(R.id.refreshLayout);
        assertEquals(5, Lists.count(list));
        Lists.loadMore(refresh, list);
        // The second page adds rows, but at most five more.
        waitUntil(() -> Lists.count(list) > 5);
        assertTrue(Lists.count(list) <= 10);
        list.scrollBy(0, -(1 << 20));  // back at the top, a pull refreshes
        // The refresh layout is dragged down to reload, which goes back to the first page of five.
        Lists.pull(refresh, 1500);
        waitUntil(() -> Lists.count(list) == 5);
    }

    /** Types the phone (or part of it) into the search; the only row found. */
    private static View search(EditdePartActivity edit, String phone) {
        RecyclerView list = edit.findViewById(R.id.list);
        type(edit, R.id.et_search, phone);
        // The wait checks both the count and the phone, because the list can show older rows until
        // the search answer arrives.
        waitUntil(() -> Lists.count(list) == 1 && phone.equals(text(Lists.row(list, 0), R.id.tv_phone)));
        return Lists.row(list, 0);
    }
}
