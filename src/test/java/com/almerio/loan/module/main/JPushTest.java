/*
 * JPushActivity, opened as a push tap would open it, always finishes. It starts LauncherActivity
 * when no other screen of the app is alive, and starts nothing once LoginActivity has been opened.
 * Each check reads the Intent recorded on that JPushActivity's own shadow.
 */
package com.almerio.loan.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.module.helper.JPushActivity;
import com.almerio.loan.module.main.ui.LauncherActivity;
import com.almerio.loan.module.main.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class JPushTest extends ScreenTestBase {

    @Test
    public void aPushTapStartsTheAppOnlyWhenNoScreenIsAlive() {
        JPushActivity push = open(JPushActivity.class, pushTap());
        assertTrue(push.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());

        open(LoginActivity.class);
        push = open(JPushActivity.class, pushTap());
        assertTrue(push.isFinishing());
        assertNull(shadowOf(push).getNextStartedActivity());
    }

    private static Intent pushTap() {
        // NEW_TASK, which Android requires for starting an Activity from outside an Activity.
        return new Intent(RuntimeEnvironment.getApplication(), JPushActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
