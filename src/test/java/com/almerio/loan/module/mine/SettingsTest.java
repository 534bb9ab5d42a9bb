/*
 * Tests SettingActivity: the version line, a logout button shown only when logged in, the update
 * check and its dialog, and About. Robolectric does not run started services, so the download runs
 * by starting UpdateService by hand with the intent the dialog started. The first run uses a URL
 * the test server does not have, which gives the error toast and the retry label; the retry runs
 * the original intent through to install. The second test sets the installed versionName to the
 * server's latest so that the check reports it is up to date.
 */
package com.almerio.loan.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.almerio.loan.R;
import com.almerio.loan.api.update.UpdateService;
import com.almerio.loan.dialog.AppUpdateDialog;
import com.almerio.loan.module.loan.Lists;
import com.almerio.loan.module.mine.ui.AboutActivity;
import com.almerio.loan.module.mine.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: settings (its log out, with Mine's redraw, is in MineTest). */
public class SettingsTest extends MineScreens {

    @Test
    public void showsTheVersionTheUpdateAndAbout() {
        SettingActivity setting = open(SettingActivity.class);
        // The version line is built from the package's versionName.
        assertEquals("贷款  V1.0.0", text(setting, R.id.tv_version));
        assertEquals(View.GONE, setting.findViewById(R.id.btn_logout).getVisibility());
        login();  // 546
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_logout).getVisibility());

        click(setting, R.id.layout_update);
        // The dialog appears only after the asynchronous version check, so the test waits for it
        // to show.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("是否升级到1.1.0版本？", text(update, R.id.tv_title));
        // the download drives the dialog through Settings' own receiver: a failure offers it again, then the install
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        update.findViewById(R.id.btn_ok).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The started intent is copied and its "url" extra replaced with a missing file, so this
        // run fails.
        runService(new Intent(download).putExtra("url", stub.url() + "missing.apk"));
        waitUntil(() -> "下载错误".equals(toast()));
        assertEquals("重新下载", text(update, R.id.btn_ok));
        update.findViewById(R.id.btn_ok).performClick();
        // The retry click starts the service again, this time with the original URL.
        runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        waitUntil(() -> "安装".equals(text(update, R.id.btn_ok)));
        // The dialog is dismissed so it does not stay over the About screen.
        update.dismiss();

        click(setting, R.id.layout_about);
        AboutActivity about = (AboutActivity) follow(setting);
        assertTrue(shows(about.getWindow().getDecorView(), "关于我们"));
        assertTrue(text(about, R.id.tv_intr1).startsWith("缩进"));
    }

    @Test
    public void anAppOfTheLatestVersionIsToldSo() {
        // the app as installed at the server's latest version
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1.0";
        SettingActivity setting = open(SettingActivity.class);
        assertEquals("贷款  V1.1.0", text(setting, R.id.tv_version));
        click(setting, R.id.layout_update);
        waitUntil(() -> "当前已是最新版本".equals(toast()));
        // No update dialog is shown, only the toast.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
    }

    /** Robolectric does not run a started service by itself: run it as the system would. */
    private static void runService(Intent intent) {
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 0);
    }
}
