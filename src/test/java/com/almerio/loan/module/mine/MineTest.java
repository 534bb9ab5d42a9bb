/*
 * Tests the Mine tab of HomeActivity. It checks how MineFragment draws a logged-out user, the
 * admin and a plain user, how it redraws on login, logout, tab change and resume, and where its
 * rows lead. mineTab switches to the third tab and returns the fragment's view. Later assertions
 * keep reading that same view while other screens log in or out, so every redraw checked is one
 * the fragment makes by itself. portraitIs needs native graphics to compare real pixels. The
 * customer row and the last-admin row ask for CALL_PHONE and a confirmation before dialing.
 */
package com.almerio.loan.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.almerio.baselib.util.SharedPrefs;
import com.almerio.loan.R;
import com.almerio.loan.base.App;
import com.almerio.loan.dialog.ConfirmDialog;
import com.almerio.loan.module.main.ui.HomeActivity;
import com.almerio.loan.module.main.ui.LoginActivity;
import com.almerio.loan.module.mine.ui.BankCardMgrActivity;
import com.almerio.loan.module.mine.ui.EditdePartActivity;
import com.almerio.loan.module.mine.ui.MineFragment;
import com.almerio.loan.module.mine.ui.SettingActivity;
import com.almerio.loan.module.receivables.pay.ui.PerfectInfoActivity;
import com.almerio.loan.result.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the Mine tab, drawn from the kept user, its redraws and its rows; and job 2's log out, which Mine follows. */
public class MineTest extends MineScreens {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // real pixels, to tell the two portraits apart
    public void drawsTheUserByRoleAndRedrawsOnLoginAndLogout() {
        HomeActivity home = open(HomeActivity.class);
        View mine = mineTab(home);
        // When logged out, the login button is shown, the name is hidden but keeps its space, and
        // the admin row is gone.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tv_name).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.layout_admin).getVisibility());
        mine.findViewById(R.id.btn_login).performClick();
        assertStarted(LoginActivity.class);

        login(ADMIN);  // LoginActivity sends 546
        assertEquals(View.GONE, mine.findViewById(R.id.btn_login).getVisibility());
        assertEquals("张建国", text(mine, R.id.tv_name));
        assertEquals("级别：三级", text(mine, R.id.tv_grade));
        // The admin gets the ic_fws portrait; the plain user later gets ic_syy.
        assertTrue(portraitIs(mine, R.mipmap.ic_fws));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_editdepart).getVisibility());
        // The admin has the team-edit row and no last-admin row; the plain user has the opposite.
        assertEquals(View.GONE, mine.findViewById(R.id.layout_last_depart).getVisibility());
        click(home, R.id.layout_bankcard);  // the card count is loaded first; the admin's profile is complete
        assertStarted(BankCardMgrActivity.class);
        click(home, R.id.layout_editdepart);
        assertStarted(EditdePartActivity.class);

        click(home, R.id.layout_setting);
        SettingActivity setting = (SettingActivity) follow(home);
        click(setting, R.id.btn_logout);
        // Logging out goes through the confirm dialog.
        confirm("确定退出？");
        assertNull(App.getInstance().getUserInfo());
        assertNull(App.getInstance().getCardCount());
        // The stored user is cleared to an empty string; the default "x" would show instead if the
        // key were missing altogether.
        assertEquals("", SharedPrefs.get(App.getInstance(), "USERINFO_KEY", "x"));
        assertStarted(LoginActivity.class);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login).getVisibility());  // 2457
        assertEquals(View.GONE, mine.findViewById(R.id.layout_admin).getVisibility());

        // A plain user with no real name yet shows the placeholder name, level one, and the
        // admin's name and phone in the last-admin row.
        login();
        assertEquals("未知", text(mine, R.id.tv_name));
        assertEquals("级别：一级", text(mine, R.id.tv_grade));
        assertTrue(portraitIs(mine, R.mipmap.ic_syy));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_admin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.layout_editdepart).getVisibility());
        assertEquals("张建国  13900000001", text(mine, R.id.tv_last_depart_name));
    }

    @Test
    public void refreshesTheUserWhenShownAgainOrResumed() throws Exception {
        login();
        // A controller is kept so the test can drive pause and resume itself.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        View mine = mineTab(controller.get());
        assertEquals("未知", text(mine, R.id.tv_name));
        completeProfile();  // the server now knows the user's real name
        // Leaving the tab does not redraw the name.
        tab(controller.get(), 0);
        assertEquals("未知", text(mine, R.id.tv_name));
        tab(controller.get(), 2);
        // Coming back to the Mine tab reloads the user from the server, so the real name appears.
        waitUntil(() -> ID_NAME.equals(text(mine, R.id.tv_name)));

        UserInfo kept = App.getInstance().getUserInfo();
        // A pause and resume reload replaces the kept UserInfo object; the identity check (!=)
        // sees this even if the fields were equal, and the new user is also written to
        // preferences.
        controller.pause().resume();
        waitUntil(() -> App.getInstance().getUserInfo() != kept);
        assertEquals(ID_NAME, App.getInstance().getUserInfo().getZhima_name());
        assertTrue(((String) SharedPrefs.get(App.getInstance(), "USERINFO_KEY", "")).contains(ID_NAME));
    }

    @Test
    public void rowsLeadToTheirScreensAndCallsAskFirst() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        mineTab(home);
        click(home, R.id.layout_data);  // logged out: the login check
        assertStarted(LoginActivity.class);
        click(home, R.id.layout_setting);
        // Settings opens without the login check.
        assertStarted(SettingActivity.class);

        login();
        click(home, R.id.layout_data);
        // The data row opens perfect info at position 0, and the card row opens it at position 9.
        assertEquals(0, assertStarted(PerfectInfoActivity.class).getIntExtra("POSITION_KEY", -1));
        click(home, R.id.layout_bankcard);  // no auth or cards yet: checkAuth sends to perfect info
        assertEquals(9, assertStarted(PerfectInfoActivity.class).getIntExtra("POSITION_KEY", -1));

        click(home, R.id.layout_customer);  // CALL_PHONE refused: no dialog
        denyPermissions(home);
        assertEquals("请允许使用该权限~", toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // The permission-request intent is cleared so that later getNextStartedActivity calls see
        // only the call intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.layout_customer);
        // Cancel starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        click(home, R.id.layout_customer);
        confirm("立即拨打客服热线？");
        assertEquals("tel:4000123456", shadowOf(home).getNextStartedActivity().getDataString());
        click(home, R.id.layout_last_depart);
        confirm("立即联系张建国？");
        Intent dial = shadowOf(home).getNextStartedActivity();
        // ACTION_CALL dials directly, which is why CALL_PHONE had to be granted first.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + ADMIN, dial.getDataString());
    }

    static View mineTab(HomeActivity home) {
        tab(home, 2);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /**
     * The tabs view's first child holds the tab buttons; index 0 is the first tab and 2 is Mine,
     * and settle lets the switch finish.
     */
    private static void tab(HomeActivity home, int index) {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index).performClick();
        settle();
    }

    /** Whether the portrait shows this picture (the Glide-loaded bitmap against the picture's own pixels). */
    private static boolean portraitIs(View mine, int picture) {
        settle();
        // The portrait's drawable must be a BitmapDrawable, or the cast fails.
        Bitmap shown = ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.iv_portrait)).getDrawable()).getBitmap();
        BitmapFactory.Options unscaled = new BitmapFactory.Options();
        // With inScaled off, the resource is decoded at its own size instead of scaled to the
        // screen density, so sameAs compares like with like.
        unscaled.inScaled = false;
        return shown.sameAs(BitmapFactory.decodeResource(mine.getResources(), picture, unscaled));
    }
}
