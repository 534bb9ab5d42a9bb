package com.almerio.loan.module.loan;

import static com.almerio.loan.module.loan.Lists.count;
import static com.almerio.loan.module.loan.Lists.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almerio.loan.R;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.ApiService;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.base.App;
import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.module.loan.ui.LoanDetailActivity;
import com.almerio.loan.module.loan.ui.LoanHomeActivity;
import com.almerio.loan.module.loan.ui.LoanListFragment;
import com.almerio.loan.module.main.ui.HomeActivity;
import com.almerio.loan.module.main.ui.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashSet;
import java.util.Set;

public class LoanTest extends ScreenTestBase {

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static String tabs(LoanHomeActivity home) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.append(((TextView) strip.getChildAt(i)).getText()).append('|');
        }
        return titles.toString();
    }

    private static LoanListFragment page(LoanHomeActivity home, int i) {
        return (LoanListFragment) ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.pager)).getAdapter()).getItem(i);
    }

    /** Shows tab i of the home and returns its list's view. */
    private static View tab(LoanHomeActivity home, int i) {
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(i);
        settle();
        return page(home, i).getView();
    }

    private static Intent detail(String title, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), LoanDetailActivity.class).putExtra("TITLE_KEY", title).putExtra("ID_KEY", id);
    }

    @Test
    public void theLoanTileOpensTheHomeWithBannersIndexPageAndTabs() throws Exception {
        login();
        completeProfile();
        HomeActivity main = open(HomeActivity.class);
        click(main, R.id.layout_to_loan);
        waitUntil(() -> app().peekNextStartedActivity() != null);
        LoanHomeActivity home = (LoanHomeActivity) follow(main);
        waitUntil(() -> tabs(home).contains("("));
        assertEquals("热门|最新|未申请(7)|已申请(0)|", tabs(home));
        ViewPager pager = home.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(i + 1, page(home, i).getArguments().getInt("TYPE_KEY"));
        }
        ViewGroup banners = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < banners.getChildCount(); i++) {
            assertTrue(banners.getChildAt(i).performClick());
            Intent ad = app().getNextStartedActivity();
            assertEquals(LoanDetailActivity.class.getName(), ad.getComponent().getClassName());
            opened.add(ad.getStringExtra("ID_KEY") + " " + ad.getStringExtra("TITLE_KEY"));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("1 闪电借", "3 月光贷")), opened);
    }

    @Test
    public void aListLoadsWhenShownShowsItsRowsAndPages() {
        LoanHomeActivity home = open(LoanHomeActivity.class);
        View hot = tab(home, 0);
        RecyclerView list = hot.findViewById(R.id.list);
        waitUntil(() -> count(list) == 5);
        assertEquals("6", Lists.text(hot, R.id.tv_num));
        assertEquals("188000", Lists.text(hot, R.id.tv_money));
        View first = row(list, 0);
        assertEquals("闪电借", Lists.text(first, R.id.tv_name));
        assertEquals("凭身份证即可申请", Lists.text(first, R.id.tv_desc));
        assertEquals("5000", Lists.text(first, R.id.tv_max_money));
        assertEquals("30", Lists.text(first, R.id.tv_day));
        assertEquals("10分钟放款", Lists.text(first, R.id.tv_time));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_new).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_new).getVisibility());
        assertEquals("14", Lists.text(row(list, 2), R.id.tv_day));
        // the next tab is built beside it but loads only once shown
        RecyclerView news = page(home, 1).getView().findViewById(R.id.list);
        assertEquals(-1, count(news));
        tab(home, 1);
        waitUntil(() -> count(news) == 3);
        tab(home, 0);

        ViewGroup refresh = hot.findViewById(R.id.refreshLayout);
        Lists.loadMore(refresh, list);
        waitUntil(() -> count(list) == 6);
        assertEquals("周转宝", Lists.text(row(list, 4), R.id.tv_name));
        Lists.loadMore(refresh, list);
        settle();
        assertEquals(6, count(list));
        list.scrollToPosition(0);
        Lists.pull(refresh, 1500);
        waitUntil(() -> count(list) == 5);
    }

    @Test
    public void applyingOpensTheLenderAndTheAppliedTabAndItsCountFollow() {
        login();
        LoanHomeActivity home = open(LoanHomeActivity.class);
        View applied = tab(home, 3);
        waitUntil(() -> applied.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals("暂无申请过口子～", Lists.text(applied, R.id.empty_text));
        RecyclerView notApplied = tab(home, 2).findViewById(R.id.list);
        waitUntil(() -> count(notApplied) == 5);
        RecyclerView appliedList = applied.findViewById(R.id.list);
        String[] lenders = {"闪电借", "信用钱包"};
        for (int i = 0; i < 2; i++) {
            row(notApplied, i).performClick();
            LoanDetailActivity detail = (LoanDetailActivity) follow(home);
            waitUntil(() -> detail.findViewById(R.id.tv_title) != null && !text(detail, R.id.tv_title).isEmpty());
            click(detail, R.id.btn_loan);
            waitUntil(() -> app().peekNextStartedActivity() != null);
            Intent lender = app().getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, lender.getAction());
            assertEquals(stub.url() + "page/lender-" + (i + 1), lender.getDataString());
            int applications = i + 1;
            // the applied tab reloads (RxBus 1638) and sends its count to the home's title (RxBus 1911)
            waitUntil(() -> count(appliedList) == applications);
            assertEquals(lenders[i], Lists.text(row(appliedList, 0), R.id.tv_name));
            assertEquals("热门|最新|未申请(7)|已申请(" + applications + ")|", tabs(home));
            detail.finish();
        }
        settle();
        assertEquals(2, count(appliedList));
    }

    @Test
    public void theDetailShowsTheLenderComputesTheCostAndGatesApply() {
        LoanDetailActivity detail = open(LoanDetailActivity.class, detail("闪电借", "1"));
        waitUntil(() -> "闪电借".equals(text(detail, R.id.tv_title)));
        assertEquals("0.05%", text(detail, R.id.tv_rate));
        assertEquals("500-5000", text(detail, R.id.tv_money));
        assertEquals("7-30", text(detail, R.id.tv_day));
        assertEquals("10分钟放款", text(detail, R.id.tv_time));
        assertEquals("身份证\n银行卡", text(detail, R.id.tv_material));
        type(detail, R.id.et_borrow_money, "1000");
        assertEquals("0.00元", text(detail, R.id.tv_change_rate));
        type(detail, R.id.et_borrow_time, "30");
        assertEquals("15.00元", text(detail, R.id.tv_change_rate));
        assertEquals("1015.00元", text(detail, R.id.tv_change_money));
        type(detail, R.id.et_borrow_money, "2000");
        type(detail, R.id.et_borrow_time, "7");
        assertEquals("7.00元", text(detail, R.id.tv_change_rate));
        assertEquals("2007.00元", text(detail, R.id.tv_change_money));
        // logged out, apply opens the login screen
        click(detail, R.id.btn_loan);
        assertEquals(LoginActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());

        LoanDetailActivity other = open(LoanDetailActivity.class, detail("月光贷", "3"));
        waitUntil(() -> "月光贷".equals(text(other, R.id.tv_title)));
        assertEquals("无", text(other, R.id.tv_apply_detail));
        assertEquals("无", text(other, R.id.tv_audit_instructions));
        type(other, R.id.et_borrow_money, "1000");
        type(other, R.id.et_borrow_time, "10");
        assertEquals("6.00元", text(other, R.id.tv_change_rate));
        assertEquals("1006.00元", text(other, R.id.tv_change_money));

        // a lender without a URL: a toast, no click recorded, nothing opened
        login();
        app().clearNextStartedActivities();
        LoanDetailActivity closed = open(LoanDetailActivity.class, detail("周转宝", "5"));
        waitUntil(() -> "周转宝".equals(text(closed, R.id.tv_title)));
        click(closed, R.id.btn_loan);
        assertEquals("该平台暂未开放申请", toast());
        assertNull(app().getNextStartedActivity());
        View applied = tab(open(LoanHomeActivity.class), 3);
        waitUntil(() -> applied.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedListShowsTheErrorViewAndRetryReloads() throws Exception {
        String phone = login();
        // the same phone logs in on another device: this session's ticket is no longer valid
        ApiService api = ApiClient.getService();
        api.requestVerificationCode(DesEncryptor.encrypt(new JSONObject().put("mobile", phone).toString())).blockingFirst();
        api.userLogin(DesEncryptor.encrypt(new JSONObject().put("mobile", phone).put("vcode", stub.smsCode(phone)).toString())).blockingFirst();
        View hot = tab(open(LoanHomeActivity.class), 0);
        waitUntil(() -> hot.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);

        String stale = App.getInstance().getUserInfo().getTicket();
        login(phone);
        waitUntil(() -> !stale.equals(App.getInstance().getUserInfo().getTicket()));
        assertTrue(hot.findViewById(R.id.retry_button).performClick());
        waitUntil(() -> count(hot.findViewById(R.id.list)) == 5);
        assertEquals(View.GONE, hot.findViewById(R.id.layout_error).getVisibility());
    }
}
