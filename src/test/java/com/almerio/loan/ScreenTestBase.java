/*
 * Base for Robolectric screen tests that drive real activities against a shared ApiStub HTTP
 * server. Before each test the stub's URL goes into the api.base.url property; tests then open
 * screens with open or follow, act on them through type and click, and wait with waitUntil or
 * settle. Waiting is needed because answers arrive on background threads and take effect only once
 * the main looper runs. After each test the static state that outlives a test is cleared, so the
 * next test starts with no screens and no RxBus subscribers.
 */
package com.almerio.loan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.almerio.baselib.util.ActivityStack;
import com.almerio.loan.api.ApiClient;
import com.almerio.loan.api.ApiService;
import com.almerio.loan.api.DesEncryptor;
import com.almerio.loan.api.TicketParams;
import com.almerio.loan.base.App;
import com.almerio.loan.module.main.ui.LoginActivity;
import com.almerio.loan.utils.rxbus.RxBus;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;
import com.squareup.leakcanary.internal.LeakCanaryInternals;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * What the screen tests share: the app under Robolectric against the API stand-in (started before
 * ApiClient is built), the main looper run until an answer has arrived, and a log-in through
 * LoginActivity as a person does it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * Start value for newPhone, taken from the clock so that separate runs begin at different
     * numbers; the modulo keeps it below 10,000,000 before the int cast.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 10000000));
    protected static ApiStub stub;

    @BeforeClass
    public static void startStub() throws Exception {
        // Fills stub for class-level use before the first @Before runs.
        stub = ApiStub.shared();
    }

    /** Each Robolectric sandbox (graphics modes differ) has its own stand-in: its ApiClient is built on it. */
    @Before
    public void pointAtStub() throws Exception {
        stub = ApiStub.shared();
        System.setProperty("api.base.url", stub.url());
    }

    /** Runs the main looper (answers come from background threads) until the condition holds. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The looper is idled before the check, so tasks posted by finished requests have run
            // when the condition is read; if the 15 s deadline passes first, the test fails with
            // "timed out".
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The 20 ms pause gives the HTTP threads time to finish and post their results
                // before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets requests in flight answer. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        // The condition becomes true only through time, so the looper keeps running for about 600
        // ms; a request slower than that is not waited for.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its first
        // requests have been sent by the time settle lets them answer.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The Activity that the given one started last, opened as the system would. */
    protected static Activity follow(Activity from) {
        // Robolectric removes the intent it returns from the queue, so each follow consumes one
        // start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing was started", next != null);
        try {
            // The class comes from the intent's component, so only explicit intents can be
            // followed.
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast (CustomToast shows its text in a TextView of its own). */
    protected static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        // Returns null when no toast was shown; a toast whose own view is a TextView is read from
        // that view, and any other from Robolectric's recorded text.
        return latest == null ? null : latest.getView() instanceof TextView
                ? ((TextView) latest.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * A process creates App once; Robolectric makes one a test, while static state stays: LeakCanary's
     * install is undone, and the screens and RxBus subscribers of the test are forgotten.
     */
    @After
    public void forgetTheProcess() throws Exception {
        // ButterKnife turns clicks back on from a posted task
        shadowOf(Looper.getMainLooper()).idle();
        LeakCanaryInternals.installedRefWatcher = null;
        // Keeps finishing the top screen and ends only once finishActivity has taken every screen
        // off the stack.
        while (ActivityStack.getInstance().size() > 0) {
            ActivityStack.getInstance().finishActivity(ActivityStack.getInstance().getTopActivity());
        }
        // RxBus keeps its subscribers in a private map field named subscribers; clearing it stops
        // objects from this test receiving the next test's events.
        Field subscribers = RxBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((Map<?, ?>) subscribers.get(RxBus.get())).clear();
    }

    /** The shown view under root that has this text, or null. */
    protected static View find(View root, String text) {
        // An invisible or gone view hides its whole subtree, so the search does not descend into
        // it.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only an exact match of the whole text counts, and the first match in depth-first child
        // order is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a shown view under root has this text. */
    protected static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener, so a button that does
        // nothing fails here instead of passing silently.
        assertTrue("no view to click", view != null && view.performClick());
        settle();
    }

    /** A phone number no earlier test used, so that each test starts as a new user of the stand-in. */
    protected static String newPhone() {
        // The counter is taken modulo 100,000,000 and padded to 8 digits after the 138 prefix, so
        // the result always has 11 digits; a counter of 42 gives 13800000042.
        return String.format("138%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** Logs a new user in through LoginActivity with the code the stand-in sent; returns the phone. */
    protected static String login() {
        return login(newPhone());
    }

    /** The admin of the stand-in's team (level 3, with subordinates, payments and commission). */
    protected static final String ADMIN = "13900000001";

    /** Logs the given phone in through LoginActivity with the code the stand-in sent. */
    protected static String login(String phone) {
        // Each step waits for the effect of the one before: the stub holds an SMS code only after
        // the btn_code request has arrived, and the user info is set only once the login answer
        // has been handled.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        click(login, R.id.btn_code);
        waitUntil(() -> stub.smsCode(phone) != null);
        type(login, R.id.et_code, stub.smsCode(phone));
        click(login, R.id.btn_login);
        waitUntil(() -> App.getInstance().getUserInfo() != null);
        return phone;
    }

    protected static final String ID_NAME = "张三";
    protected static final String ID_CARD = "11010119900307123X";

    /** Real-name auth and one card of each type (1 payment, 2 settlement) for the logged-in user, as AddBankCardActivity would. */
    protected static void completeProfile() throws Exception {
        // Runs auth first, then one addBankCard per type; the two card numbers differ only in
        // their last digit, which is the type.
        auth();
        for (int type = 1; type <= 2; type++) {
            // Each body is the ticket params plus the card fields, encrypted as a whole with
            // DesEncryptor before it is sent.
            JSONObject card = TicketParams.buildTicketParams().put("type", type).put("id_name", ID_NAME).put("id_card", ID_CARD)
                    .put("card_no", "622202000000000000" + type).put("phone_no", App.getInstance().getUserInfo().getUserphone());
            // blockingFirst waits on this thread for the answer, so no looper run is needed.
            ApiClient.getService().addBankCard(DesEncryptor.encrypt(card.toString())).blockingFirst();
        }
    }

    /** Real-name auth for the logged-in user, through the app's request layer, as AuthActivity would. */
    protected static void auth() throws Exception {
        ApiService api = ApiClient.getService();
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("data", RequestBody.create(MediaType.parse("text/plain"), DesEncryptor.encrypt(TicketParams.buildTicketParams().toString())));
        // When the key is placed in a form-data header, its quotes close the name and add a
        // filename, so the part is sent as a file idz named id.png holding a single byte.
        parts.put("idz\"; filename=\"id.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1}));
        // The first entry the upload returns is used as id_img in the auth request.
        String image = api.uploadPostImage(parts).blockingFirst().getData().getList().get(0);
        JSONObject auth = TicketParams.buildTicketParams().put("id_img", image).put("id_name", ID_NAME).put("id_card", ID_CARD).put("zhifubao_app", false);
        // The transaction id from the init call is sent back through zhimaCallback, which
        // completes the auth without opening any screen.
        String transaction = api.initZhimaCertification(DesEncryptor.encrypt(auth.toString())).blockingFirst().getData().getTransaction_id();
        api.zhimaCallback(DesEncryptor.encrypt(TicketParams.buildTicketParams().put("transaction_id", transaction).toString())).blockingFirst();
    }
}
