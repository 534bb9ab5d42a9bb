/*
 * Tests BankCardMgrActivity's two tabs and BankCardInfoActivity's details. Each tab is a
 * BankCardMgrFragment whose TYPE_KEY argument is 1 for pay cards and 2 for settlement cards, and
 * page finds a tab's view by that argument. completeProfile from the shared base gives the
 * logged-in user auth and one card of each kind. addCard plays the add screen that the list
 * started, hands its result back with receiveResult, then settles so the list has reloaded. The
 * second test first breaks the ticket to reach the error state, then restores it before retrying.
 */
package com.almerio.loan.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.almerio.loan.R;
import com.almerio.loan.base.App;
import com.almerio.loan.module.loan.Lists;
import com.almerio.loan.module.mine.ui.BankCardInfoActivity;
import com.almerio.loan.module.mine.ui.BankCardMgrActivity;
import com.almerio.loan.module.mine.ui.BankCardMgrFragment;
import com.almerio.loan.module.receivables.pay.ui.AddBankCardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 4: the two card tabs, adding a card from them, a card's details. */
public class BankCardsTest extends MineScreens {

    @Test
    public void eachTabListsItsCardsAndACardShowsItsDetails() throws Exception {
        String phone = login();
        completeProfile();  // 6222020000000000001 to pay with, ...0002 to be paid to
        BankCardMgrActivity mgr = open(BankCardMgrActivity.class);
        RecyclerView pay = page(mgr, 0).findViewById(R.id.list);
        // The pay list always ends in a footer row, so one card gives a count of 2.
        assertEquals(2, Lists.count(pay));  // the card and the footer
        assertEquals("0001", text(Lists.row(pay, 0), R.id.tv_cardNo));
        assertEquals("中国工商银行", text(Lists.row(pay, 0), R.id.tv_bankName));
        Lists.row(pay, 0).performClick();
        // follow opens the screen that mgr started, here the details of the clicked card.
        assertCard((BankCardInfoActivity) follow(mgr), "支付卡信息", "0001", phone);

        // The tabs have no id, so the settlement tab is found by its text; settle lets that tab's
        // load finish.
        shown(mgr.getWindow().getDecorView(), "结算卡").performClick();
        settle();
        RecyclerView settlement = page(mgr, 1).findViewById(R.id.list);
        // The settlement list has no footer, so its one card is its only row.
        assertEquals(1, Lists.count(settlement));
        Lists.row(settlement, 0).performClick();
        assertCard((BankCardInfoActivity) follow(mgr), "结算卡信息", "0002", phone);

        // opened with no card, it loads the first settlement card
        BankCardInfoActivity loaded = open(BankCardInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BankCardInfoActivity.class).putExtra("TYPE_KEY", 2));
        assertCard(loaded, "结算卡信息", "0002", phone);
    }

    @Test
    public void addsCardsOnceAuthedAndReloadsTheList() throws Exception {
        String phone = login();
        String ticket = App.getInstance().getUserInfo().getTicket();
        App.getInstance().getUserInfo().setTicket("expired");  // a failure answer shows the error state
        BankCardMgrActivity mgr = open(BankCardMgrActivity.class);
        View page = page(mgr, 0);
        assertTrue(shows(page, page.getResources().getString(R.string.error_text)));
        // The ticket is restored before the retry so that the reload succeeds and shows the empty
        // state.
        App.getInstance().getUserInfo().setTicket(ticket);
        shown(page, "重试").performClick();
        settle();
        assertTrue(shows(page, "您还未添加支付银行卡，快去添加吧～"));
        shown(page, "立即添加").performClick();
        // Without auth, the add button only toasts; no add screen is started.
        waitUntil(() -> "您暂未完成实名认证，请先认证～".equals(toast()));
        assertNull(shadowOf(mgr).getNextStartedActivityForResult());
        shown(mgr.getWindow().getDecorView(), "结算卡").performClick();
        settle();
        assertTrue(shows(page(mgr, 1), "暂无数据"));  // no settlement card is added from here
        assertNull(find(page(mgr, 1), "立即添加"));

        // Once the profile is complete, the same button starts AddBankCardActivity.
        completeProfile();
        shown(page, "立即添加").performClick();
        addCard(mgr, "6225880000001234", phone);
        RecyclerView pay = page.findViewById(R.id.list);
        assertEquals(3, Lists.count(pay));  // the reloaded list: two cards and the footer
        assertEquals("1234", text(Lists.row(pay, 1), R.id.tv_cardNo));
        ((View) shown(page, "+ 添加银行卡").getParent()).performClick();
        // The footer row opens the same add screen; this card lands as the third row.
        addCard(mgr, "6217000000005678", phone);
        assertEquals("中国建设银行", text(Lists.row(pay, 2), R.id.tv_bankName));
        // Three cards plus the footer.
        assertEquals(4, Lists.count(pay));
    }

    private static View page(BankCardMgrActivity mgr, int index) {
        for (Fragment fragment : mgr.getSupportFragmentManager().getFragments()) {
            // Tab index 0 matches TYPE_KEY 1 and index 1 matches 2; every BankCardMgrFragment is
            // assumed to carry arguments.
            if (fragment instanceof BankCardMgrFragment && fragment.getArguments().getInt("TYPE_KEY") == index + 1) {
                return fragment.getView();
            }
        }
        // A missing tab fails the test instead of returning null.
        throw new AssertionError("no page " + index);
    }

    /** Fills the add-card screen the card list opened, and hands its result back as the system does. */
    private static void addCard(BankCardMgrActivity mgr, String cardNo, String phone) {
        // The add screen is started only after an asynchronous check, so the test waits for the
        // start request.
        waitUntil(() -> shadowOf(mgr).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(mgr).getNextStartedActivityForResult();
        AddBankCardActivity add = open(AddBankCardActivity.class, started.intent);
        type(add, R.id.et_bankNo, cardNo);
        type(add, R.id.et_phoneNo, phone);
        click(add, R.id.btn_confirm);
        waitUntil(add::isFinishing);
        // The add screen's own result code and intent are handed to mgr as the system would, and
        // settle lets the list reload before the caller counts rows.
        shadowOf(mgr).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle();
    }

    private static void assertCard(BankCardInfoActivity info, String title, String last4, String phone) {
        assertTrue(shows(info.getWindow().getDecorView(), title));
        // Only the last four digits are shown, after a fixed masked prefix with this exact
        // spacing.
        assertEquals("****   ****    ****    " + last4, text(info, R.id.tv_cardNo));
        assertEquals("中国工商银行", text(info, R.id.tv_bankName));
        assertEquals(phone, text(info, R.id.tv_phoneNo));
    }
}
