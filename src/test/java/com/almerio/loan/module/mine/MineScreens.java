/*
 * Shared helpers for the user-area tests, built on ScreenTestBase. assertStarted reads started
 * activities from the application's shadow, so a start from any screen is seen, and it consumes
 * the intent so the next call sees the next start. confirm and denyPermissions settle after
 * acting, so the screen's reaction has already run when the caller asserts.
 */
package com.almerio.loan.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almerio.loan.R;
import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.dialog.ConfirmDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** What the user-area tests share: started screens, dialogs, refused permissions, texts without ids. */
abstract class MineScreens extends ScreenTestBase {

    /** The screen started last (by any screen: checks start from the top one), which must be of this class. */
    static Intent assertStarted(Class<? extends Activity> screen) {
        // Starts may follow asynchronous requests, so the helper waits before taking the intent;
        // getNextStartedActivity removes it from the queue.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Confirms the showing ConfirmDialog, which must ask this. */
    static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking both the type and isShowing makes a stale, dismissed dialog fail the assertion.
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals(question, text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.btn_confirm).performClick();
        settle();
    }

    /** Answers the permission request the screen made last with a refusal, as the system does. */
    static void denyPermissions(Activity screen) {
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        // The permission names are read back from the request intent, and every one is answered
        // DENIED in the same order.
        String[] names = ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // The extras carry the names and results under the keys a permission request result uses,
        // so the screen handles this as a refusal.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        settle();
    }

    /**
     * A missing id or a view that is not a TextView fails with an exception here.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The shown view under root with this text (state views and tabs have no id). */
    static View shown(View root, String text) {
        // find, from the base class, gives null when no view has the text; shown turns that into a
        // failed assertion that names the text.
        View found = find(root, text);
        assertTrue("not shown: " + text, found != null);
        return found;
    }

}
