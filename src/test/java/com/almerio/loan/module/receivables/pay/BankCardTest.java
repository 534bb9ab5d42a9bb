/*
 * Tests adding cards through AddBankCardActivity. From ChoicePayBankActivity the add button only
 * toasts until auth() has run; after that, two payment cards are added with addCard and read back
 * from the list. The second test opens the add screen directly with the extras it needs and checks
 * the toast for each refused input, with the screen staying open each time.
 */
package com.almerio.loan.module.receivables.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.almerio.loan.R;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.module.receivables.pay.ui.AddBankCardActivity;
import com.almerio.loan.module.receivables.pay.ui.ChoicePayBankActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 4: adding bank cards once real-name auth exists, as the code and the server check them. */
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
        // Only the last four digits are listed: "1234" here, and "6789" for the second number once
        // its spaces are ignored.
        assertEquals("招商银行", text(row(choice, 0), R.id.tv_bankName));
        assertEquals("1234", text(row(choice, 0), R.id.tv_cardNo));
        // This lays the list out so the footer below the single card is built before shown looks
        // for its text; the row returned is not used.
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
        // TYPE_KEY 2, with the certification data from the server, opens the screen as the
        // settlement-card one, as the title checked next shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBankCardActivity.class).putExtra("TYPE_KEY", 2).putExtra("INFO_KEY",
                ApiClient.getService().customerCertification(DesEncryptor.encrypt(TicketParams.buildTicketParams().toString())).blockingFirst().getData());
        AddBankCardActivity add = open(AddBankCardActivity.class, intent);
        shown(add, "添加结算银行卡");
        assertTrue(text(add, R.id.tv_tip).endsWith("结算卡暂不支持工商银行哦"));
        // Each row leaves exactly one thing wrong: no card number, no phone, a ten-digit phone, or
        // a card number too short.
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
}
