/*
 * Runs the SMS-code login on LoginActivity: a full login started from the Mine tab, the checks on
 * phone length and on the code, and the code button's 60-second countdown. Codes come from
 * stub.smsCode for the phone in use. A successful login is then seen in App's user, in SharedPrefs
 * and on Mine. seconds() advances the main looper so that each step of the countdown can be read.
 */
package com.almerio.loan.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.almerio.baselib.util.SharedPrefs;
import com.almerio.loan.R;
import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.base.App;
import com.almerio.loan.module.main.ui.HomeActivity;
import com.almerio.loan.module.main.ui.LoginActivity;

import org.junit.Test;

import java.time.Duration;

public class LoginTest extends ScreenTestBase {

    @Test
    public void logsInFromMineAndMineShowsTheUser() {
        HomeActivity home = open(HomeActivity.class);
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2).performClick();
        settle();
        click(home, R.id.btn_login);
        LoginActivity login = (LoginActivity) follow(home);
        String phone = newPhone();
        type(login, R.id.et_phone, phone);
        click(login, R.id.btn_code);
        // The code is read only once stub holds one for this phone.
        waitUntil(() -> stub.smsCode(phone) != null);
        type(login, R.id.et_code, stub.smsCode(phone));
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);

        assertEquals(phone, App.getInstance().getUserInfo().getUserphone());
        // The login is kept in SharedPrefs: the phone under ACCOUNT_KEY, and user data containing
        // it under USERINFO_KEY.
        assertEquals(phone, SharedPrefs.get(App.getInstance(), "ACCOUNT_KEY", ""));
        assertTrue(((String) SharedPrefs.get(App.getInstance(), "USERINFO_KEY", "")).contains(phone));
        // RxBus 546 has told Mine
        assertEquals(View.GONE, home.findViewById(R.id.btn_login).getVisibility());
        assertEquals("未知", text(home, R.id.tv_name));

        // the phone is filled in next time; the clear icon shows with text and empties the field
        LoginActivity again = open(LoginActivity.class);
        assertEquals(phone, text(again, R.id.et_phone));
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_clear).getVisibility());
        click(again, R.id.iv_clear);
        assertEquals("", text(again, R.id.et_phone));
        assertEquals(View.GONE, again.findViewById(R.id.iv_clear).getVisibility());
    }

    @Test
    public void refusesAShortPhoneAndAWrongCode() {
        LoginActivity login = open(LoginActivity.class);
        // A seven-digit phone is refused on the screen itself, so the toast is read without
        // waiting.
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.btn_code);
        assertEquals(login.getString(R.string.phone_edit_error), toast());

        String phone = newPhone();
        type(login, R.id.et_phone, phone);
        click(login, R.id.btn_code);
        waitUntil(() -> login.getString(R.string.messgae_send_success).equals(toast()));
        // After a send, the code button stays disabled while it counts down.
        assertFalse(login.findViewById(R.id.btn_code).isEnabled());
        click(login, R.id.btn_login);
        // An empty code is refused on the screen, before any request.
        assertEquals(login.getString(R.string.code_edit_error), toast());

        type(login, R.id.et_code, "0000000");
        click(login, R.id.btn_login);
        // A wrong code is refused only when the answer comes back, so the toast is waited for; no
        // user is stored and the screen stays open.
        waitUntil(() -> "验证码错误".equals(toast()));
        assertNull(App.getInstance().getUserInfo());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theCodeButtonCountsDownFromSixtySeconds() {
        LoginActivity login = open(LoginActivity.class);
        String phone = newPhone();
        type(login, R.id.et_phone, phone);
        click(login, R.id.btn_code);
        waitUntil(() -> stub.smsCode(phone) != null && !login.findViewById(R.id.btn_code).isEnabled());
        // The count starts at 60 and drops by one each second: 59 after one second, 1 after 59
        // seconds, and after 60 seconds the button is enabled again with its usual text.
        assertEquals("重新获取60s", text(login, R.id.btn_code));
        seconds(1);
        assertEquals("重新获取59s", text(login, R.id.btn_code));
        seconds(58);
        assertEquals("重新获取1s", text(login, R.id.btn_code));
        assertFalse(login.findViewById(R.id.btn_code).isEnabled());
        seconds(1);
        assertTrue(login.findViewById(R.id.btn_code).isEnabled());
        assertEquals(login.getString(R.string.get_code), text(login, R.id.btn_code));

        // it can be pressed again
        click(login, R.id.btn_code);
        waitUntil(() -> !login.findViewById(R.id.btn_code).isEnabled());
        // Pressing it again restarts the count at 60.
        assertEquals("重新获取60s", text(login, R.id.btn_code));
    }

    /**
     * Advances the main looper's clock one second per step, n seconds in all, running the tasks
     * that fall due in each step.
     */
    private static void seconds(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
