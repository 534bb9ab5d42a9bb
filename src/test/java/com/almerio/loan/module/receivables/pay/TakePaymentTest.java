/*
 * Tests taking a payment. PayMoneyActivity shows two passageways with their rates and the net
 * amount of what is typed on the checked one. On confirm it checks that passageway's limits before
 * starting ChoicePayBankActivity with ID_KEY and MONEY_KEY. Tapping a card there opens
 * WebViewActivity on a payment page. The test plays the WebView, and the success page closes the
 * web and choice screens and clears the amount.
 */
package com.almerio.loan.module.receivables.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.almerio.loan.R;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.base.App;
import com.almerio.loan.module.main.ui.WebViewActivity;
import com.almerio.loan.module.receivables.pay.ui.ChoicePayBankActivity;
import com.almerio.loan.module.receivables.pay.ui.PayMoneyActivity;
import com.almerio.loan.module.receivables.pay.ui.PayRecordActivity;

import org.junit.Test;

import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 2 and 3: an amount on a passageway, then a payment card and its payment page. */
public class TakePaymentTest extends PayScreens {

    @Test
    public void showsTheNetAmountOfTheCheckedPassagewayAndGoesOnWithIt() {
        login();
        PayMoneyActivity pay = open(PayMoneyActivity.class);
        assertEquals("快捷收款", text(row(pay, 0), R.id.tv_name));
        assertEquals("0.68%", text(row(pay, 1), R.id.tv_rate));
        assertChecked(pay, 0);
        assertFalse(pay.findViewById(R.id.btn_confirm).isEnabled());

        type(pay, R.id.et_money, "1000");
        assertEquals("992.00", text(pay, R.id.tv_money));  // 1000 - 0.6% - 2 per payment
        row(pay, 1).performClick();
        assertChecked(pay, 1);
        assertEquals("990.20", text(pay, R.id.tv_money));  // 1000 - 0.68% - 3
        type(pay, R.id.et_money, "2500.5");
        // 2500.5 × 0.68% = 17.0034, and 2500.5 − 17.0034 − 3 = 2480.4966, shown rounded as
        // 2480.50.
        assertEquals("2480.50", text(pay, R.id.tv_money));
        click(pay, R.id.btn_confirm);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(ChoicePayBankActivity.class.getName(), next.getComponent().getClassName());
        // "2" is the id of the checked second passageway; MONEY_KEY carries the amount as typed,
        // not the net.
        assertEquals("2", next.getStringExtra("ID_KEY"));
        assertEquals("2500.5", next.getStringExtra("MONEY_KEY"));

        shown(pay, "收款记录").performClick();
        assertEquals(PayRecordActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesAmountsOutsideThePassagewayOrBeyondTwoDecimals() {
        login();
        PayMoneyActivity pay = open(PayMoneyActivity.class);
        EditText money = pay.findViewById(R.id.et_money);
        // Characters go in one at a time, as keys would, and the third decimal is turned away:
        // "12.345" ends as "12.34".
        for (char c : "12.345".toCharArray()) {
            money.getText().append(c);
        }
        assertEquals("12.34", money.getText().toString());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.iv_cancel).getVisibility());
        click(pay, R.id.iv_cancel);
        assertEquals("", money.getText().toString());
        // Zero in any form, a lone point included, leaves confirm disabled and the net at 0.00.
        for (String zero : new String[]{"0", ".", "0.00"}) {
            type(pay, R.id.et_money, zero);
            assertFalse(pay.findViewById(R.id.btn_confirm).isEnabled());
            assertEquals("0.00", text(pay, R.id.tv_money));
        }

        // Each amount is one cent past a limit: row 0 takes 100 to 20000, and row 1 takes 1000 to
        // 50000. Each refusal toasts, and getNextStartedActivity stays null.
        String[][] refused = {{"0", "99.99", "该通道付款金额须高于100.0"}, {"0", "20000.01", "该通道付款金额须少于20000.0"},
                {"1", "999", "该通道付款金额须高于1000.0"}, {"1", "50001", "该通道付款金额须少于50000.0"}};
        for (String[] amount : refused) {
            row(pay, Integer.parseInt(amount[0])).performClick();
            type(pay, R.id.et_money, amount[1]);
            click(pay, R.id.btn_confirm);
            assertEquals(amount[2], toast());
            assertNull(shadowOf(pay).getNextStartedActivity());
        }
        // Row 1 is still checked from the last refused amount, so 50000 is its upper limit and
        // goes through.
        type(pay, R.id.et_money, "50000");  // the limits themselves are allowed
        click(pay, R.id.btn_confirm);
        assertEquals("50000", shadowOf(pay).getNextStartedActivity().getStringExtra("MONEY_KEY"));
    }

    @Test
    public void paysWithTheTappedCardAndTheSuccessPageClosesTheChoice() throws Exception {
        login();
        completeProfile();
        // A payment card added through the API is listed after the card the user already has
        // (0001), with its bank, card kind and last four digits.
        ApiClient.getService().addBankCard(DesEncryptor.encrypt(TicketParams.buildTicketParams().put("type", 1).put("id_name", ID_NAME)
                .put("id_card", ID_CARD).put("card_no", "6225880000001234").put("phone_no", App.getInstance().getUserInfo().getUserphone()).toString())).blockingFirst();
        PayMoneyActivity pay = open(PayMoneyActivity.class);
        type(pay, R.id.et_money, "1000");
        click(pay, R.id.btn_confirm);
        ChoicePayBankActivity choice = (ChoicePayBankActivity) follow(pay);
        assertEquals("中国工商银行", text(row(choice, 0), R.id.tv_bankName));
        assertEquals("0001", text(row(choice, 0), R.id.tv_cardNo));
        assertEquals("招商银行", text(row(choice, 1), R.id.tv_bankName));
        assertEquals("信用卡", text(row(choice, 1), R.id.tv_cardName));
        assertEquals("1234", text(row(choice, 1), R.id.tv_cardNo));

        row(choice, 1).performClick();
        // This waits because the web screen is started only after the tap's answer comes back.
        waitUntil(() -> shadowOf(choice).peekNextStartedActivity() != null);
        WebViewActivity web = (WebViewActivity) follow(choice);
        String page = web.getIntent().getStringExtra("URL_KEY");
        assertTrue(page, page.startsWith(stub.url() + "pay/P"));
        WebView view = web.findViewById(R.id.webview);
        // Robolectric's WebView loads nothing: the test plays the engine, opening the page and going where it sends the browser
        shadowOf(view).getWebViewClient().onPageStarted(view, page, null);
        // Starting the payment page itself closes nothing.
        assertFalse(choice.isFinishing());
        // With the \\A delimiter, the whole page is read as one token.
        String html = new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The meta refresh carries the address the page sends the browser on to. Starting that
        // address is what the web screen takes as success.
        Matcher sentOn = Pattern.compile("http-equiv=\"refresh\" content=\"\\d+; url=([^\"]+)\"").matcher(html);
        assertTrue(html, sentOn.find());
        shadowOf(view).getWebViewClient().onPageStarted(view, sentOn.group(1), null);
        settle();
        assertEquals("操作已成功，请注意查收～", toast());
        assertTrue(web.isFinishing() && choice.isFinishing());
        // Back on PayMoneyActivity the form is reset: amount empty, net 0.00, confirm disabled.
        assertEquals("", text(pay, R.id.et_money));
        assertEquals("0.00", text(pay, R.id.tv_money));
        assertFalse(pay.findViewById(R.id.btn_confirm).isEnabled());
    }

    private static void assertChecked(PayMoneyActivity pay, int position) {
        for (int i = 0; i < 2; i++) {
            ImageView check = row(pay, i).findViewById(R.id.iv_check);
            // Exactly one of the two rows must show the selected icon, compared by the resource
            // the drawable was made from.
            assertEquals(i == position ? R.mipmap.ic_item_select : R.mipmap.ic_item_normal, shadowOf(check.getDrawable()).getCreatedFromResId());
        }
    }
}
