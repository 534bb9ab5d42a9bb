/*
 * Helpers shared by the coupon tests. They reach the stub's MockWebServer so that one endpoint can
 * be overridden for a single test, and restore the stub after each test. They also open the coupon
 * tab and the detail screen and wait until each has loaded, look up fragments by class, and
 * flatten a coupon card into one string that assertions can compare.
 */
package com.almerio.loan.module.coupon;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almerio.loan.R;
import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.module.coupon.ui.CouponDetailActivity;
import com.almerio.loan.module.coupon.ui.CouponFragment;
import com.almerio.loan.module.loan.Lists;
import com.almerio.loan.module.main.ui.HomeActivity;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import apistub.ApiStub;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** What the coupon screens' tests share: the coupon tab, the detail screen, a card's text, a server answer. */
public abstract class CouponScreens extends ScreenTestBase {

    /**
     * Validity period that most coupons in the stub's data show.
     */
    protected static final String TIME = "2024.01.01-2030.12.31";

    protected static MockWebServer server() throws Exception {
        // ApiStub keeps its MockWebServer in a private field named server; reflection reaches it
        // so tests can swap the dispatcher.
        Field server = ApiStub.class.getDeclaredField("server");
        server.setAccessible(true);
        return (MockWebServer) server.get(stub);
    }

    /** The server answers this endpoint so (and the stand-in all else) until the test ends. */
    protected static void answers(String endpoint, Supplier<MockResponse> answer) throws Exception {
        server().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths are matched by prefix, so a query string after the endpoint still matches;
                // every other request falls through to the stub, which is itself a Dispatcher.
                return request.getPath().startsWith(endpoint) ? answer.get() : stub.dispatch(request);
            }
        });
    }

    @After
    public void standInAnswersAgain() throws Exception {
        // Restoring the stub after every test stops an override from answers(...) from leaking
        // into the next test.
        server().setDispatcher(stub);
    }

    /** Opens Home's second tab and returns the coupon tab's view. */
    protected static View couponTab(HomeActivity home) {
        // The tabs view holds one container whose children are the tab buttons, so index 1 is the
        // second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
        assertTrue(tabs.getChildAt(1).performClick());
        settle();
        return fragment(home, CouponFragment.class).getView();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        // Returns the first fragment of the type held by the activity's support manager; child
        // fragments are not searched.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static CouponDetailActivity detail(int position, String bonusId) {
        CouponDetailActivity detail = open(CouponDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CouponDetailActivity.class).putExtra("POSITION_KEY", position).putExtra("ID_KEY", bonusId));
        // Stops waiting at either outcome: two fragments mean a successful load, and the retry
        // text means the error state.
        waitUntil(() -> detail.getSupportFragmentManager().getFragments().size() >= 2
                || find(detail.findViewById(R.id.layout_state), "重新加载") != null);
        return detail;
    }

    /** The card's money, condition, company and validity, and whether its button is red. */
    protected static String card(View card) {
        // The button colour is compared with coupon_red, and any other colour is reported as blue.
        int red = card.getResources().getColor(R.color.coupon_red);
        return Lists.text(card, R.id.tv_money) + " " + Lists.text(card, R.id.tv_condition) + " " + Lists.text(card, R.id.tv_name)
                + " " + Lists.text(card, R.id.tv_time) + (((TextView) card.findViewById(R.id.tv_btn)).getCurrentTextColor() == red ? " red" : " blue");
    }
}
