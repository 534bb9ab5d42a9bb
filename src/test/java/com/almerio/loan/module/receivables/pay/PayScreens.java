/*
 * Helpers for the pay screens' tests, built on ScreenTestBase. row lays out a screen's list so its
 * view holders exist, and text and shown read views by id or by their shown text. addCard finishes
 * the add-card screen another screen opened and passes its result back. pay makes a payment
 * through the API alone, without any screen.
 */
package com.almerio.loan.module.receivables.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almerio.loan.R;
import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.ApiService;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.module.receivables.pay.ui.AddBankCardActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** What the pay screens' tests share: list rows, texts without ids, real-name auth alone, a payment. */
abstract class PayScreens extends ScreenTestBase {

    /** The row at this position of the screen's list, laid out as on a phone. */
    static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.list);
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the list is
        // measured and laid out at 720 × 4000 pixels first. A position past the list, or beyond
        // that height, gives a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The shown view of this screen with this text (state views and top-bar buttons have no id). */
    static View shown(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        // The text goes into the failure message, so a missing view reports which text was looked
        // for.
        assertTrue("not shown: " + text, view != null);
        return view;
    }

    /**
     * Fills the add-card screen (of this title) that the given one opens and confirms it; hands its
     * result back as the system would.
     */
    static void addCard(Activity from, String title, String cardNo, String phone) {
        // This waits because the add screen can be started only after a later answer. peek leaves
        // the intent in place for follow to take.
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
        // Only the result code checked above is passed on, with no data intent.
        shadowOf(from).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        settle();
    }
    /** A payment with the user's first payment card; opening its page, as a browser does, completes it. */
    static void pay(String money, String passageway, boolean open) throws Exception {
        ApiService api = ApiClient.getService();
        // Takes the first card of type 1; with none, get(0) throws, so the user must already have
        // such a card.
        String card = api.listUserBankCards(DesEncryptor.encrypt(TicketParams.buildTicketParams().put("type", 1).toString()))
                .blockingFirst().getData().getList().get(0).getId();
        String url = api.getSwingCardUrl(DesEncryptor.encrypt(TicketParams.buildTicketParams().put("money", money)
                .put("passageway_id", passageway).put("card_id", card).toString())).blockingFirst().getData().getUrl();
        if (open) {
            // A plain GET of the page completes the payment on the server; with open false the
            // payment stays submitted.
            new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
        }
    }
}
