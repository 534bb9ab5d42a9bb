package com.almerio.loan.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.almerio.baselib.util.SharedPrefs;
import com.almerio.loan.R;
import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.base.App;
import com.almerio.loan.module.main.ui.LoginActivity;

import org.junit.Test;

public class LoginTest extends ScreenTestBase {

    @Test
    public void sendsTheCodeAndLogsIn() {
        String phone = login();
        assertEquals(phone, App.getInstance().getUserInfo().getUserphone());
        assertEquals(phone, SharedPrefs.get(App.getInstance(), "ACCOUNT_KEY", ""));
        // the phone is filled in next time
        LoginActivity again = open(LoginActivity.class);
        assertEquals(phone, text(again, R.id.et_phone));
    }

    @Test
    public void refusesAShortPhoneAndAWrongCode() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.btn_code);
        assertEquals(login.getString(R.string.phone_edit_error), toast());

        String phone = newPhone();
        type(login, R.id.et_phone, phone);
        click(login, R.id.btn_code);
        waitUntil(() -> login.getString(R.string.messgae_send_success).equals(toast()));
        assertFalse(login.findViewById(R.id.btn_code).isEnabled());
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.code_edit_error), toast());

        type(login, R.id.et_code, "0000000");
        click(login, R.id.btn_login);
        waitUntil(() -> !login.getString(R.string.code_edit_error).equals(toast()));
        assertNull(App.getInstance().getUserInfo());
        assertTrue(!login.isFinishing());
    }
}
