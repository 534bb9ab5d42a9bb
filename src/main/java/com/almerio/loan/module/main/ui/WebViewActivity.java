/*
 * Shows a URL passed through the launching Intent in an embedded WebView, with a round progress
 * indicator and a top bar whose title follows the loaded page. start() puts the URL under
 * "URL_KEY", and onCreate reads it back and loads it as its last step. The activity registers with
 * RxBus in onCreate and unregisters in onDestroy. When a navigation begins at one fixed address,
 * it shows a success toast, sends a bus event and closes. The back key walks WebView history first
 * and closes the activity only when no history is left.
 */
package com.almerio.loan.module.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.almerio.baselib.widget.RoundProgressBar;
import com.almerio.baselib.widget.TopBar;
import com.almerio.baselib.widget.toast.CustomToast;
import com.almerio.loan.R;
import com.almerio.loan.utils.rxbus.RxBus;

/**
 * 应用内WEB
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Launches this screen from any activity; the extra key must match the one read in onCreate,
     * or url ends up null.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL_KEY", url);
        activity.startActivity(intent);
    }

    /**
     * Read from the intent once in onCreate and used only for the initial loadUrl.
     */
    private String url;

    private TopBar topBar;
    private WebView webView;
    private RoundProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unRegister in onDestroy, so the registration lasts exactly as long as the
        // activity.
        RxBus.get().register(this);
        setContentView(R.layout.activity_webview);
        url = this.getIntent().getStringExtra("URL_KEY");
        topBar = (TopBar) findViewById(R.id.topbar);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (RoundProgressBar) findViewById(R.id.progress);
        // Matches the 0 to 100 range that onProgressChanged reports, so progress values map
        // straight onto the bar.
        progressBar.setMax(100);

        topBar.setTitle("加载中...");
        topBar.addLeftImageButton(R.drawable.ic_close, R.id.topbarleft_close_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });


        // JavaScript is enabled for the loaded pages, and LOAD_NO_CACHE makes every load go to the
        // network instead of using cached copies.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden rather than drawn full; any lower value shows it again,
                // so each new navigation makes it reappear.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                String webTitle = webView.getTitle();
                // Titles containing "http" or "www" look like addresses, for example a page that
                // reports its URL as its title, so the bar keeps its previous text such as
                // "加载中..." instead.
                if (!webTitle.contains("http") && !webTitle.contains("www")) {
                    topBar.setTitle(webView.getTitle());
                }
                // Hidden again on finish, whether or not progress was reported as 100.
                progressBar.setVisibility(View.GONE);
            }

            // The check runs when loading starts, so the activity closes before that page is
            // shown.
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // loading this page means the operation has succeeded
                if (url.equals("http://www.loanapp.example/Schedulesend/produserswingcard")) {
                    showSuccessAndExit();
                }
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Confirms the operation with a toast, sends 1365 over RxBus for any registered subscribers,
     * then finishes this screen.
     */
    private void showSuccessAndExit() {
        CustomToast.makeText(this, "操作已成功，请注意查收～", Toast.LENGTH_SHORT, false).show();
        RxBus.get().send(1365);
        this.finish();
    }

    /**
     * Steps one page back in WebView history while any exists, so the close happens only from the
     * first page.
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unRegister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key is handled by goBackOrFinish; all other keys go to the default handling,
        // whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            handled = false;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
