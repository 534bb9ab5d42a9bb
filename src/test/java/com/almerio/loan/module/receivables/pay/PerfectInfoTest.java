/*
 * Tests PerfectInfoActivity, which lists three steps: real-name auth, the settlement card (card1)
 * and the payment card (card2). It opens the next screen once all three are done. The first test
 * starts with nothing done and checks that each step refuses to run before the one it needs. It
 * then completes the steps in order and sees the screen finish into PayMoneyActivity. The second
 * test starts with everything done: POSITION_KEY 3 goes straight on to MyRateActivity, while the
 * default position stays and opens each step's info screen.
 */
package com.almerio.loan.module.receivables.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.almerio.loan.R;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.base.App;
import com.almerio.loan.module.main.ui.HomeActivity;
import com.almerio.loan.module.mine.ui.AuthActivity;
import com.almerio.loan.module.mine.ui.AuthInfoActivity;
import com.almerio.loan.module.mine.ui.BankCardInfoActivity;
import com.almerio.loan.module.mine.ui.BankCardMgrActivity;
import com.almerio.loan.module.receivables.main.ui.MyRateActivity;
import com.almerio.loan.module.receivables.pay.ui.PayMoneyActivity;
import com.almerio.loan.module.receivables.pay.ui.PerfectInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 5: perfect info shows what is done, leads to the missing step, then goes on to the job it was opened for. */
public class PerfectInfoTest extends PayScreens {

    @Test
    public void perfectInfoLeadsThroughTheMissingStepsThenToTheJob() throws Exception {
        String phone = login();
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.layout_to_pay);
        PerfectInfoActivity info = (PerfectInfoActivity) follow(home);
        assertStates(info, "未认证", "未添加", "未添加");
        click(info, R.id.layout_add_card1);
        assertEquals("请先完成实名认证～", toast());
        click(info, R.id.layout_auth);
        Intent toAuth = shadowOf(info).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), toAuth.getComponent().getClassName());
        // Auth is done through the API. The screen is then handed an OK result as if AuthActivity
        // had returned, which makes it read the states again.
        auth();
        shadowOf(info).receiveResult(toAuth, Activity.RESULT_OK, null);
        assertStates(info, "已认证", "未添加", "未添加");
        click(info, R.id.layout_add_card2);
        // The payment card in turn needs the settlement card.
        assertEquals("请先绑定结算卡～", toast());

        click(info, R.id.layout_add_card1);
        addCard(info, "添加结算银行卡", "6222020000000000002", phone);
        assertStates(info, "已认证", "已添加", "未添加");
        click(info, R.id.layout_add_card2);
        addCard(info, "添加支付银行卡", "6225880000000000001", phone);
        // Adding the last step finishes the screen and starts PayMoneyActivity, the job
        // layout_to_pay opened it for.
        assertTrue(info.isFinishing());
        assertEquals(PayMoneyActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCompleteUserGoesOnOrSeesEachDoneStep() throws Exception {
        login();
        completeProfile();
        // The server's card count is stored in App before any screen is opened.
        App.getInstance().setCardCount(ApiClient.getService().getCardCount(DesEncryptor.encrypt(TicketParams.buildTicketParams().toString()))
                .blockingFirst().getData());
        PerfectInfoActivity passing = open(PerfectInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PerfectInfoActivity.class).putExtra("POSITION_KEY", 3));
        assertTrue(passing.isFinishing());
        assertEquals(MyRateActivity.class.getName(), shadowOf(passing).getNextStartedActivity().getComponent().getClassName());

        PerfectInfoActivity info = open(PerfectInfoActivity.class);  // position 0, as Mine opens it
        assertStates(info, "已认证", "已添加", "已添加");
        assertFalse(info.isFinishing());
        int[] rows = {R.id.layout_auth, R.id.layout_add_card1, R.id.layout_add_card2};
        Class<?>[] screens = {AuthInfoActivity.class, BankCardInfoActivity.class, BankCardMgrActivity.class};
        // Each click starts one intent and getNextStartedActivity takes it, so each check sees
        // only the screen this row opened.
        for (int i = 0; i < 3; i++) {
            click(info, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void assertStates(PerfectInfoActivity info, String auth, String settlementCard, String paymentCard) {
        assertEquals(auth, text(info, R.id.tv_auth_state));
        assertEquals(settlementCard, text(info, R.id.tv_card_state1));
        assertEquals(paymentCard, text(info, R.id.tv_card_state2));
    }
}
