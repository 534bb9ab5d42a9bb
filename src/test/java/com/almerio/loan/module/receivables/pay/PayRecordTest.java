/*
 * Tests the receivables records. PayMoneyActivity leads to the totals of PayRecordActivity, then
 * to the day rows of PayDetailActivity over a date range, then to one day's payments in
 * PayDateDetailActivity. Payments are made through the API with pay, and only those whose page was
 * opened count in the totals. The second test drives the date pickers. The third makes the ticket
 * invalid by logging in elsewhere, checks every screen's retry state, restores the user and
 * retries.
 */
package com.almerio.loan.module.receivables.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.almerio.loan.R;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.ApiService;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.base.App;
import com.almerio.loan.module.receivables.pay.ui.ChoicePayBankActivity;
import com.almerio.loan.module.receivables.pay.ui.PayDateDetailActivity;
import com.almerio.loan.module.receivables.pay.ui.PayDetailActivity;
import com.almerio.loan.module.receivables.pay.ui.PayMoneyActivity;
import com.almerio.loan.module.receivables.pay.ui.PayRecordActivity;
import com.almerio.loan.result.entity.UserInfo;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Job 6: the receivables totals, the days of a date range and the payments of a day. */
public class PayRecordTest extends PayScreens {

    @Test
    public void showsTheTotalsTheDaysAndTheDayPayments() throws Exception {
        login();
        completeProfile();
        pay("1000", "1", true);
        pay("2000.5", "2", true);
        pay("300", "1", false);  // submitted, its page never opened
        PayMoneyActivity money = open(PayMoneyActivity.class);
        shown(money, "收款记录").performClick();
        PayRecordActivity record = (PayRecordActivity) follow(money);
        // 3000.5 is 1000 + 2000.5; the 300 left at submitted is not counted. This screen drops the
        // trailing zero that the detail screen keeps.
        assertEquals("3000.5", text(record, R.id.tv_today));
        assertEquals("3000.5", text(record, R.id.tv_all));

        shown(record, "收款明细").performClick();
        PayDetailActivity detail = (PayDetailActivity) follow(record);
        String today = LocalDate.now().toString();
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), text(detail, R.id.tv_start_time));
        assertEquals(today, text(detail, R.id.tv_end_time));
        assertEquals("3000.50", text(detail, R.id.tv_money));
        assertEquals(today, text(row(detail, 0), R.id.tv_date));
        assertEquals("+¥ 3000.50", text(row(detail, 0), R.id.tv_money));

        row(detail, 0).performClick();
        PayDateDetailActivity day = (PayDateDetailActivity) follow(detail);
        assertEquals(3, ((RecyclerView) day.findViewById(R.id.list)).getAdapter().getItemCount());
        // Each fee is the amount times the rate plus a fixed part: 300 × 0.6% = 1.80, + 2 = 3.80;
        // 2000.5 × 0.68% ≈ 13.60, + 3 = 16.60; 1000 × 0.6% = 6, + 2 = 8.00. The submitted payment
        // is listed here even though the totals leave it out.
        String[][] rows = {{"交易已提交", "300.0", "手续费3.80元(0.6%)"}, {"交易成功", "2000.5", "手续费16.60元(0.68%)"},
                {"交易成功", "1000.0", "手续费8.00元(0.6%)"}};  // the newest first
        for (int i = 0; i < 3; i++) {
            assertEquals(rows[i][0], text(row(day, i), R.id.tv_state));
            assertEquals(rows[i][1], text(row(day, i), R.id.tv_money));
            assertEquals(rows[i][2], text(row(day, i), R.id.tv_rate));
        }
    }

    @Test
    public void thePickedRangeReloadsAndAStartAfterTheEndIsRefused() throws Exception {
        login();
        completeProfile();
        pay("500", "1", true);
        PayDetailActivity detail = open(PayDetailActivity.class);
        String refused = "开始时间不可大于结束时间";
        // the row picked, the day of January picked, then the range shown and its total (or the toast)
        Object[][] picks = {{R.id.layout_start_time, 2020, 1, "2020-01-01", LocalDate.now().toString(), "500.00"},
                {R.id.layout_end_time, 2020, 2, "2020-01-01", "2020-01-02", "0.00"},
                {R.id.layout_start_time, 2020, 3, "2020-01-01", "2020-01-02", refused},
                {R.id.layout_end_time, 2030, 1, "2020-01-01", "2030-01-01", "500.00"},
                {R.id.layout_start_time, 2030, 1, "2030-01-01", "2030-01-01", "0.00"},
                {R.id.layout_end_time, 2029, 31, "2030-01-01", "2030-01-01", refused}};
        for (Object[] pick : picks) {
            click(detail, (int) pick[0]);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // The month is zero-based, so 0 is January.
            picker.updateDate((int) pick[1], 0, (int) pick[2]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            assertEquals(pick[3] + ".." + pick[4], text(detail, R.id.tv_start_time) + ".." + text(detail, R.id.tv_end_time));
            // Refused rows hold the very same String object, so == finds them; for those rows the
            // toast is read instead of the total.
            assertEquals(pick[5], pick[5] == refused ? toast() : text(detail, R.id.tv_money));
        }
        // The last range that was accepted, 2030-01-01 alone, has no payments, so the empty state
        // is shown.
        shown(detail, "当前日期区间无收款哦～");
    }

    @Test
    public void aLoginElsewhereShowsTheErrorStatesAndRetryReloadsOnceLoggedInAgain() throws Exception {
        String phone = login();
        completeProfile();
        pay("800", "1", true);
        UserInfo again = loginElsewhere(phone);
        // All five screens are opened while the ticket is invalid, so each loads into its error
        // state. PayDateDetailActivity also needs DATE_KEY for its day.
        Activity[] screens = {open(PayMoneyActivity.class), open(ChoicePayBankActivity.class), open(PayRecordActivity.class),
                open(PayDetailActivity.class), open(PayDateDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PayDateDetailActivity.class).putExtra("DATE_KEY", LocalDate.now().toString()))};
        String[] retry = {"重新加载", "重试", "重新加载", "重新加载", "重新加载"};
        assertEquals("0.00", text(screens[3], R.id.tv_money));
        // The new login's user info is stored before any retry, so the reloads go out with a valid
        // ticket.
        App.getInstance().setUserInfo(again);
        for (int i = 0; i < screens.length; i++) {
            shown(screens[i], retry[i]).performClick();
            settle();
        }
        assertEquals("快捷收款", text(row(screens[0], 0), R.id.tv_name));
        assertEquals("0001", text(row(screens[1], 0), R.id.tv_cardNo));
        assertEquals("800.0", text(screens[2], R.id.tv_all));
        assertEquals("+¥ 800.00", text(row(screens[3], 0), R.id.tv_money));
        assertEquals("交易成功", text(row(screens[4], 0), R.id.tv_state));
    }

    /** Logs the phone in as another device would: the app's ticket is no longer valid; gives the new user info. */
    private static UserInfo loginElsewhere(String phone) throws Exception {
        ApiService api = ApiClient.getService();
        // The code must be requested before it can be read with stub.smsCode and sent with the
        // login.
        api.requestVerificationCode(DesEncryptor.encrypt(new JSONObject().put("mobile", phone).toString())).blockingFirst();
        return api.userLogin(DesEncryptor.encrypt(new JSONObject().put("mobile", phone).put("vcode", stub.smsCode(phone)).toString()))
                .blockingFirst().getData();
    }
}
