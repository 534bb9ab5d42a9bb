/*
 * Covers HomeActivity. It checks that LauncherActivity hands over to it, that its three bottom
 * tabs switch the fragment in home_container, and that back asks for confirmation. It also follows
 * the update dialog shown on opening as UpdateService's broadcasts move it through a failed
 * download, a full download and the install. runService runs UpdateService on a recorded or
 * altered Intent, updateDialog waits for the dialog, and shown finds the single fragment visible
 * in the container.
 */
package com.almerio.loan.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.almerio.loan.R;
import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.api.update.UpdateService;
import com.almerio.loan.dialog.AppUpdateDialog;
import com.almerio.loan.dialog.ConfirmDialog;
import com.almerio.loan.module.coupon.ui.CouponFragment;
import com.almerio.loan.module.main.ui.HomeActivity;
import com.almerio.loan.module.main.ui.LauncherActivity;
import com.almerio.loan.module.mine.ui.MineFragment;
import com.almerio.loan.module.receivables.main.ui.PayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeTest extends ScreenTestBase {

    @Test
    public void launcherOpensHomeWithThreeTabsThatSwitchTheFragment() {
        LauncherActivity launcher = open(LauncherActivity.class);
        // The launcher is already finishing when it returns, having started the home.
        assertTrue(launcher.isFinishing());
        HomeActivity home = (HomeActivity) follow(launcher);
        // Each tab is a ViewGroup with its icon at child 0 and its title at child 1.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        String[] titles = {"首页", "优惠券", "我的"};
        for (int i = 0; i < 3; i++) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            assertEquals(titles[i], ((TextView) tab.getChildAt(1)).getText().toString());
            assertNotNull(((ImageView) tab.getChildAt(0)).getDrawable());
        }
        // The first tab's PayFragment shows without any click.
        assertTrue(shown(home) instanceof PayFragment);
        tabs.getChildAt(2).performClick();
        // settle lets the fragment switch run before shown reads the fragments.
        settle();
        assertTrue(shown(home) instanceof MineFragment);
        tabs.getChildAt(1).performClick();
        settle();
        assertTrue(shown(home) instanceof CouponFragment);
    }

    @Test
    public void showsTheUpdateDialogFromTheStandInsAnswer() {
        open(HomeActivity.class);
        Dialog dialog = updateDialog();
        assertEquals("是否升级到1.1.0版本？", text(dialog, R.id.tv_title));
        assertTrue(text(dialog, R.id.tv_update_info).startsWith("1. 收款到账更快"));
        // not a forced update: the close icon shows and closes it
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_close).getVisibility());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theDownloadBroadcastsMoveTheDialog() {
        HomeActivity home = open(HomeActivity.class);
        Dialog dialog = updateDialog();
        // a failed download toasts and offers the download again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The storage permissions are granted first, so the ok tap goes straight to the download:
        // the bar shows and UpdateService is recorded as started.
        dialog.findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.npb).getVisibility());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        // The recorded Intent is copied with its url pointed at a missing file under stub's URL,
        // so the download fails.
        runService(new Intent(started).putExtra("url", stub.url() + "missing.apk"));
        waitUntil(() -> "下载错误".equals(toast()));
        // The failure resets the dialog: ok now offers the download again and the bar is hidden.
        assertEquals("重新下载", text(dialog, R.id.btn_ok));
        assertEquals(View.GONE, dialog.findViewById(R.id.npb).getVisibility());

        // the download the stand-in serves reports its progress to the bar, then offers the install
        dialog.findViewById(R.id.btn_ok).performClick();
        settle();
        // ok stays hidden while the download runs.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_ok).getVisibility());
        List<Integer> progress = new ArrayList<>();
        // Registered before the service runs, so every broadcast of this run is seen, while those
        // of the failed run came earlier and are not counted. Only broadcasts whose status is 0,
        // or that have no status, add a progress value.
        LocalBroadcastManager.getInstance(home).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra("status", 0) == 0) {
                    progress.add(intent.getIntExtra("progress", 0));
                }
            }
        }, new IntentFilter("me.shenfan.UPDATE_APP"));
        // Runs the Intent recorded by the second ok tap, unchanged.
        runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        waitUntil(() -> dialog.findViewById(R.id.btn_ok).getVisibility() == View.VISIBLE);
        assertEquals("安装", text(dialog, R.id.btn_ok));
        // The run must report more than two progress values, ending at 100, while the dialog stays
        // up and the home stays alive.
        assertTrue(progress.toString(), progress.size() > 2 && progress.get(progress.size() - 1) == 100);
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());

        // 安装 hands the downloaded file to the system's installer, and nothing is downloaded again
        dialog.findViewById(R.id.btn_ok).performClick();
        // Counted before the install tap's service run, to show that this run reports no progress.
        int reported = progress.size();
        // Running the service again yields the installer Intent rather than a new download.
        runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The content URI needs the read grant for the installer to open the file.
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("content://com.almerio.loan.fileprovider/download/update_dmzLoan.apk", installer.getData().toString());
        // The URI names the same update_dmzLoan.apk that lies in the app's external downloads
        // directory, at the length the test expects.
        assertEquals(262144, new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_dmzLoan.apk").length());
        settle();
        // No progress arrived after the install tap, so nothing was downloaded again.
        assertEquals(reported, progress.size());
        assertEquals("安装", text(dialog, R.id.btn_ok));
    }

    @Test
    public void backAsksBeforeLeaving() {
        HomeActivity home = open(HomeActivity.class);
        // Back does not finish the home; it shows a ConfirmDialog instead.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals("确定退出？", text(dialog, R.id.tv_content));
        // Cancel closes the dialog and keeps the home open.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定", text(dialog, R.id.btn_confirm));
        // Confirm finishes the home.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(home.isFinishing());
    }

    private static Fragment shown(HomeActivity home) {
        Fragment visible = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Only fragments that are added, not hidden and placed in home_container count; a
            // second match fails the test, and no match gives null.
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.home_container) {
                assertTrue("two fragments shown", visible == null);
                visible = fragment;
            }
        }
        return visible;
    }

    private static Dialog updateDialog() {
        // Waits until the latest dialog is an AppUpdateDialog that is showing, since it does not
        // appear the moment the home opens.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Robolectric does not run a started service by itself: run it as the system would. */
    private static void runService(Intent intent) {
        // startCommand(0, 0) passes no flags and start id 0; callers then wait for a toast or for
        // the dialog to change rather than assume the work is done.
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 0);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
