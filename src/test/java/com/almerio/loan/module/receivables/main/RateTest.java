/*
 * Tests the rate screens: the user's own rates, and the upgrade screen with its grade, portrait
 * and one tab of rates per grade. It also covers the two buttons that open the rate page in the
 * web view. Both rates helpers render rows as "name settlement fee rate|", so a whole shown list
 * is compared with the expected one in one assertEquals.
 */
package com.almerio.loan.module.receivables.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.almerio.loan.R;
import com.almerio.loan.module.main.ui.WebViewActivity;
import com.almerio.loan.module.receivables.main.ui.MyRateActivity;
import com.almerio.loan.module.receivables.main.ui.ToUpdateActivity;

import org.junit.Test;

/** Issue 11 job 4: the user's rates, the rates of each grade (a tab each, loaded when shown) and the page on them. */
public class RateTest extends RmScreens {

    /**
     * Only this prefix is compared; the id that follows it is not checked.
     */
    private static final String RATE_PAGE = "http://www.loanapp.example/salespromotion?id=";

    /** The rates the list shows, e.g. "快捷收款 (T+0到账) 2.0元/笔 0.6%|". */
    private static String rates(RecyclerView list) {
        StringBuilder rates = new StringBuilder();
        for (int i = 0; i < rows(list); i++) {
            View row = row(list, i);
            rates.append(text(row, R.id.tv_name)).append(' ').append(text(row, R.id.tv_settlement_text)).append(' ')
                    .append(text(row, R.id.tv_each_money)).append(' ').append(text(row, R.id.tv_rate)).append('|');
        }
        return rates.toString();
    }

    private static String rates(int grade) {
        // Index grade - 1 picks the rates of grades 1 to 3, and any other grade throws
        // ArrayIndexOutOfBoundsException. Grade 2 gives the quick row at 0.55% followed by the
        // large row at 0.62%.
        String[] quick = {"0.6%", "0.55%", "0.5%"}, large = {"0.68%", "0.62%", "0.58%"};
        return "快捷收款 (T+0到账) 2.0元/笔 " + quick[grade - 1] + "|大额收款 (T+1到账) 3.0元/笔 " + large[grade - 1] + "|";
    }

    private static void assertOpensTheRatePage(String button) {
        // started() consumes the intent, so each call checks the one screen opened by the tap just
        // before it.
        Intent page = started();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(button, page.getStringExtra("URL_KEY").startsWith(RATE_PAGE));
    }

    @Test
    public void myRateListsTheUsersRatesAndItsNoteOpensTheRatePage() {
        login();
        MyRateActivity mine = open(MyRateActivity.class);
        // A new user gets the first grade's rates and the admin gets the third grade's.
        assertEquals(rates(1), rates(list(mine)));
        tap(mine, "费率说明");
        assertOpensTheRatePage("费率说明");
        login(ADMIN);
        assertEquals(rates(3), rates(list(open(MyRateActivity.class))));
    }

    @Test
    public void toUpdateShowsTheGradeAndLoadsEachGradesTabWhenShown() {
        login();
        ToUpdateActivity update = open(ToUpdateActivity.class);
        assertEquals("一级", text(update, R.id.tv_grade));
        // The portrait is matched through Robolectric's record of the resource the drawable was
        // created from.
        assertEquals(R.mipmap.ic_syy, shadowOf(((ImageView) update.findViewById(R.id.iv_portrait)).getDrawable()).getCreatedFromResId());
        ViewPager pager = update.findViewById(R.id.pager);
        View tabs = update.findViewById(R.id.tabs);
        assertEquals(rates(1), rates(list(page(pager, 0))));
        // the next tab exists beside the shown one, empty until it is shown
        assertEquals("", rates(list(page(pager, 1))));
        // The unloaded tab shows its empty text until a tap on its title loads it.
        assertTrue(shows(page(pager, 1), "暂无该等级的费率信息，请刷新查看～"));
        tap(tabs, "二级");
        assertEquals(rates(2), rates(list(page(pager, 1))));
        tap(tabs, "三级");
        // Tab positions follow the grades, so position 2 holds grade 3.
        assertEquals(rates(3), rates(list(page(pager, 2))));
        tap(update, "如何升级");
        assertOpensTheRatePage("如何升级");

        login(ADMIN);
        update = open(ToUpdateActivity.class);
        assertEquals("三级", text(update, R.id.tv_grade));
        assertEquals(R.mipmap.ic_fws, shadowOf(((ImageView) update.findViewById(R.id.iv_portrait)).getDrawable()).getCreatedFromResId());
    }

    private static View page(ViewPager pager, int position) {
        // The view is read from whatever getItem returns, so this works only if the adapter hands
        // back the fragment already attached at that position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }
}
