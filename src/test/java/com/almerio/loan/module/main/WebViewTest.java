/*
 * Drives WebViewActivity under Robolectric by calling its WebViewClient and WebChromeClient
 * callbacks by hand, because the shadow WebView loads nothing by itself. The first test follows
 * one page load: the progress bar is shown and then hidden, the top-bar title is read from the
 * history entry, and the back key first steps back and then closes the screen. The second test
 * registers a Paid subscriber on RxBus and starts a pay page, then the end-of-payment URL, and
 * expects one toast, one bus event and the screen finishing. Its finally block unregisters the
 * subscriber so the shared bus keeps no test object.
 */
package com.almerio.loan.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.almerio.loan.R;
import com.almerio.loan.ScreenTestBase;
import com.almerio.loan.module.main.ui.WebViewActivity;
import com.almerio.loan.utils.rxbus.RxBus;
import com.almerio.loan.utils.rxbus.Subscribe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class WebViewTest extends ScreenTestBase {

    @Test
    public void showsTheTitleAndProgressAndStepsBackBeforeClosing() {
        String page = stub.url() + "page/pay-intro";
        WebViewActivity web = open(page);
        WebView webView = web.findViewById(R.id.webview);
        ShadowWebView browser = shadowOf(webView);
        assertEquals(page, browser.getLastLoadedUrl());
        // Before any page has finished, the top bar shows the placeholder title.
        assertEquals("加载中...", title(web));

        // the browser loads the page; Robolectric's WebView gives the current history entry as its title
        browser.pushEntryToHistory(page);
        // The history entry is pushed first because the shadow reports the current history entry
        // as the page's title.
        browser.getWebViewClient().onPageStarted(webView, page, null);
        // At 40 the bar is visible; at 100 the load is complete and it is hidden.
        browser.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, web.findViewById(R.id.progress).getVisibility());
        browser.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, web.findViewById(R.id.progress).getVisibility());
        browser.getWebViewClient().onPageFinished(webView, page);
        assertEquals("加载中...", title(web)); // a title with "http" is not shown
        // A history entry without "http" becomes the title that the next onPageFinished reads.
        browser.pushEntryToHistory("刷卡收款说明");
        browser.getWebViewClient().onPageFinished(webView, page);
        assertEquals("刷卡收款说明", title(web));

        // The first back key goes back in the pushed history instead of closing, so goBack is
        // counted once; the second back key finishes the screen.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, browser.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void thePaymentEndPageToastsTellsAndCloses() {
        Paid paid = new Paid();
        RxBus.get().register(paid);
        try {
            WebViewActivity web = open(stub.url() + "page/swing");
            WebView webView = web.findViewById(R.id.webview);
            // A pay page starting is not the end page, so no toast, no event and no finish are
            // expected.
            shadowOf(webView).getWebViewClient().onPageStarted(webView, stub.url() + "pay/1", null);
            assertFalse(web.isFinishing());
            assertEquals(0, paid.count);
            // Only the start of this end URL triggers the toast, the bus event and the finish.
            shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://www.loanapp.example/Schedulesend/produserswingcard", null);
            assertEquals("操作已成功，请注意查收～", toast());
            assertEquals(1, paid.count);
            assertTrue(web.isFinishing());
        } finally {
            RxBus.get().unRegister(paid);
        }
    }

    /**
     * Counts each RxBus post that reaches the method subscribed with code 1365; the payment test
     * expects exactly one.
     */
    public static class Paid {
        int count;

        @Subscribe(code = 1365)
        public void paid() {
            count++;
        }
    }

    private static WebViewActivity open(String url) {
        // The page URL travels in the "URL_KEY" extra, which is the URL the first test expects the
        // WebView to have loaded.
        return open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("URL_KEY", url));
    }

    private static String title(WebViewActivity web) {
        // The title is the top bar's third child (index 2), read as a TextView.
        return ((TextView) ((ViewGroup) web.findViewById(R.id.topbar)).getChildAt(2)).getText().toString();
    }
}
