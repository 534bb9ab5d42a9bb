package com.almerio.loan.module.receivables.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.almerio.loan.R;
import com.almerio.loan.module.receivables.pay.ui.PayDateDetailActivity;
import com.almerio.loan.module.receivables.pay.ui.PayDetailActivity;
import com.almerio.loan.module.receivables.pay.ui.PayMoneyActivity;
import com.almerio.loan.module.receivables.pay.ui.PayRecordActivity;

import org.junit.Test;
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
        pick(detail, R.id.layout_start_time, 2020, 1);
        assertEquals("2020-01-01", text(detail, R.id.tv_start_time));
        assertEquals("500.00", text(detail, R.id.tv_money));
        pick(detail, R.id.layout_end_time, 2020, 2);
        assertEquals("2020-01-02", text(detail, R.id.tv_end_time));
        assertEquals("0.00", text(detail, R.id.tv_money));
        shown(detail, "当前日期区间无收款哦～");

        pick(detail, R.id.layout_start_time, 2020, 3);
        assertEquals("开始时间不可大于结束时间", toast());
        assertEquals("2020-01-01", text(detail, R.id.tv_start_time));
        pick(detail, R.id.layout_end_time, 2019, 31);
        assertEquals("开始时间不可大于结束时间", toast());
        assertEquals("2020-01-02", text(detail, R.id.tv_end_time));
    }

    /** Opens the date picker of this row, picks that day of January and confirms it. */
    private static void pick(PayDetailActivity detail, int row, int year, int day) {
        click(detail, row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, 0, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
