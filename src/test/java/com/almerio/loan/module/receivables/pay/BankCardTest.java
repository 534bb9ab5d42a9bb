package com.almerio.loan.module.receivables.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import com.almerio.loan.module.receivables.pay.ui.AddBankCardActivity;
import com.almerio.loan.module.receivables.pay.ui.ChoicePayBankActivity;
import com.almerio.loan.module.receivables.pay.ui.PayMoneyActivity;
import com.almerio.loan.module.receivables.pay.ui.PerfectInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4 and 5: adding bank cards, and perfect info leading through auth and both card kinds. */
public class BankCardTest extends PayScreens {

    @Test
    public void addsPaymentCardsOnceAuthedAndTheChoiceListsThem() throws Exception {
        String phone = login();
        ChoicePayBankActivity choice = open(ChoicePayBankActivity.class);
        shown(choice, "立即添加").performClick();
        waitUntil(() -> "您暂未完成实名认证，请先认证～".equals(toast()));
        assertNull(shadowOf(choice).getNextStartedActivity());

        auth();
        shown(choice, "立即添加").performClick();
        addCard(choice, "添加支付银行卡", "6225 8800 0000 1234", phone);
        assertEquals("招商银行", text(row(choice, 0), R.id.tv_bankName));
        assertEquals("1234", text(row(choice, 0), R.id.tv_cardNo));
        row(choice, 1);
        ((View) shown(choice, "+ 添加银行卡").getParent()).performClick();  // the footer under the cards
        addCard(choice, "添加支付银行卡", "6217 0000 0000 5678 9", phone);
        assertEquals("中国建设银行", text(row(choice, 1), R.id.tv_bankName));
        assertEquals("6789", text(row(choice, 1), R.id.tv_cardNo));
    }

    @Test
    public void refusesCardInputsAsTheCodeAndTheServerDo() throws Exception {
        String phone = login();
        auth();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBankCardActivity.class).putExtra("TYPE_KEY", 2).putExtra("INFO_KEY",
                ApiClient.getService().customerCertification(DesEncryptor.encrypt(TicketParams.buildTicketParams().toString())).blockingFirst().getData());
        AddBankCardActivity add = open(AddBankCardActivity.class, intent);
        shown(add, "添加结算银行卡");
        assertTrue(text(add, R.id.tv_tip).endsWith("结算卡暂不支持工商银行哦"));
        String[][] refused = {{"", phone, "请输入银行卡号"}, {"6222020000000000009", "", "请输入银行预留手机号"},
                {"6222020000000000009", "1380013800", "请输入正确的手机号"}, {"6222 0200", phone, "银行卡号有误"}};
        for (String[] input : refused) {
            type(add, R.id.et_bankNo, input[0]);
            type(add, R.id.et_phoneNo, input[1]);
            click(add, R.id.btn_confirm);
            waitUntil(() -> input[2].equals(toast()));
            assertFalse(add.isFinishing());
        }
    }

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
        auth();
        shadowOf(info).receiveResult(toAuth, Activity.RESULT_OK, null);
        assertStates(info, "已认证", "未添加", "未添加");
        click(info, R.id.layout_add_card2);
        assertEquals("请先绑定结算卡～", toast());

        click(info, R.id.layout_add_card1);
        addCard(info, "添加结算银行卡", "6222020000000000002", phone);
        assertStates(info, "已认证", "已添加", "未添加");
        click(info, R.id.layout_add_card2);
        addCard(info, "添加支付银行卡", "6225880000000000001", phone);
        assertTrue(info.isFinishing());
        assertEquals(PayMoneyActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCompleteUserGoesOnOrSeesEachDoneStep() throws Exception {
        login();
        completeProfile();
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
        for (int i = 0; i < 3; i++) {
            click(info, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Fills the add-card screen (of this title) that the given one opens, confirms and returns to it. */
    private static void addCard(Activity from, String title, String cardNo, String phone) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        AddBankCardActivity add = (AddBankCardActivity) follow(from);
        shown(add, title);
        assertEquals(ID_NAME, text(add, R.id.tv_name));
        assertEquals("110101************", text(add, R.id.tv_idcard));
        type(add, R.id.et_bankNo, cardNo);
        type(add, R.id.et_phoneNo, phone);
        click(add, R.id.btn_confirm);
        waitUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        returnTo(from, add);
    }

    private static void assertStates(PerfectInfoActivity info, String auth, String settlementCard, String paymentCard) {
        assertEquals(auth, text(info, R.id.tv_auth_state));
        assertEquals(settlementCard, text(info, R.id.tv_card_state1));
        assertEquals(paymentCard, text(info, R.id.tv_card_state2));
    }
}
