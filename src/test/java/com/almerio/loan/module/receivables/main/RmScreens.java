/*
 * Shared helpers for the receivables screen tests, built on ScreenTestBase's open, click, follow,
 * settle, toast and login. They read RecyclerView rows by forcing a layout and tap views by their
 * text. They capture the next started intent and drive the date picker, the share bottom sheet and
 * the pull gesture. They also call the API directly to void a login ticket or to make a payment.
 * Every UI action ends in settle, so the caller sees its results.
 */
package com.almerio.loan.module.receivables.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.ApiService;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the receivables screens' tests share: list rows, shown texts, the date picker, the share sheet, a payment. */
abstract class RmScreens extends ScreenTestBase {

    static RecyclerView list(View root) {
        return root.findViewById(com.almerio.loan.R.id.list);
    }

    static RecyclerView list(Activity screen) {
        return list(screen.getWindow().getDecorView());
    }

    static int rows(RecyclerView list) {
        // A list whose adapter is not yet set counts as zero rows instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The view of row i, laid out as a tall screen would show it. */
    static View row(RecyclerView list, int i) {
        // Measures and lays out at 1080 by 20000 pixels on every call, so rows far down the list
        // have holders. A row placed below that height has no holder and fails the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertTrue("no row " + i, holder != null);
        return holder.itemView;
    }

    /**
     * The id must name a TextView in this tree; otherwise the cast or the lookup throws.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
    static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /** Taps the shown view with this text. */
    static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        // find returns null when no view shows the text, and performClick returns false when no
        // click listener ran; either case fails the assertion.
        View view = find(root, text);
        assertTrue("not shown: " + text, view != null && view.performClick());
        settle();
    }

    /** The next Activity any screen started (or null). */
    static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call sees a different
        // start, and null means nothing was started since the last read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A finger drags the refresh layout by dy (down: refresh; up at the end of the list: load more) and lifts. */
    static void pull(View refreshLayout, int dy) {
        // Every event shares one timestamp. The first move goes 100 pixels in dy's direction to
        // begin the drag, and the second reaches the full distance: with dy of -1500, the finger
        // goes from 2000 to 1900 and then to 500.
        long t = SystemClock.uptimeMillis();
        float y = 2000;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + Math.signum(dy) * 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
        settle();
    }

    /** Opens the date picker behind this row, picks the day and confirms it. */
    static void pick(Activity screen, int row, LocalDate day) {
        click(screen, row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so a month value of 1 becomes 0.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The positive button is what delivers the date to the screen's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Picks the item with this title in the bottom sheet on screen. */
    static void pickSheetItem(String title) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is recognised by its title text, so any other latest dialog fails here.
        assertTrue("no sheet", sheet != null && sheet.isShowing() && shows(sheet.getWindow().getDecorView(), "分享赚钱"));
        GridView grid = findGrid(sheet.getWindow().getDecorView());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each item is built from the adapter only to read its text; the click passes the
            // index as both position and id.
            View item = grid.getAdapter().getView(i, null, grid);
            if (shows(item, title)) {
                grid.performItemClick(item, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no sheet item " + title);
    }

    private static GridView findGrid(View root) {
        if (root instanceof GridView) {
            return (GridView) root;
        }
        // Searches depth first. A view that is not a ViewGroup ends the loop at once, giving null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            GridView found = findGrid(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The same phone logs in on another phone: the ticket this app holds is no longer valid. */
    static void loginElsewhere(String phone) throws Exception {
        ApiService api = ApiClient.getService();
        // blockingFirst makes both calls synchronous. The login uses the code that stub.smsCode
        // reports for this phone, and the new login voids the ticket the app holds.
        api.requestVerificationCode(DesEncryptor.encrypt(new JSONObject().put("mobile", phone).toString())).blockingFirst();
        api.userLogin(DesEncryptor.encrypt(new JSONObject().put("mobile", phone).put("vcode", stub.smsCode(phone)).toString())).blockingFirst();
    }

    /**
     * A new user (the stand-in makes the admin its upline) completes the profile and pays this amount
     * through this passageway, opening the payment page as a browser does; the admin earns the rate gap.
     */
    static String payAsNewUser(String money, String passageway) throws Exception {
        // login() creates the new user; TicketParams then supplies that user's ticket to the calls
        // below.
        String phone = login();
        completeProfile();
        ApiService api = ApiClient.getService();
        // Takes the first card of type 1; an empty card list throws here.
        String card = api.listUserBankCards(DesEncryptor.encrypt(TicketParams.buildTicketParams().put("type", 1).toString()))
                .blockingFirst().getData().getList().get(0).getId();
        String url = api.getSwingCardUrl(DesEncryptor.encrypt(TicketParams.buildTicketParams().put("money", money)
                .put("passageway_id", passageway).put("card_id", card).toString())).blockingFirst().getData().getUrl();
        // Requesting the returned payment URL completes the payment on the server. The response is
        // closed unread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
        return phone;
    }
}
