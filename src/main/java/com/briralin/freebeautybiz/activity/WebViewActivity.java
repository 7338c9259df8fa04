/*
 * Shows web content in a WebView that is configured by intent extras. MODE selects between loading
 * the URL extra (MODE_URL, the default) and rendering the DATA extra through WebViewUtils.loadHtml
 * (MODE_DATA). A TITLE extra, when present, fixes the screen title; otherwise the page's own title
 * is used unless it contains "http". A loading dialog is shown from onCreate until onPageFinish,
 * and MyWebChromeClient feeds page progress into the progress bar.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.briralin.base.BaseActivity;
import com.briralin.base.utils.MyWebViewClient;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.utils.WebViewUtils;

public class WebViewActivity extends BaseActivity implements MyWebViewClient.OnPageFinishListener {

    /**
     * Intent extra keys that callers set when opening this screen; MODE takes MODE_URL or
     * MODE_DATA.
     */
    public static final String TITLE = "title";
    public static final String MODE = "mode";
    public static final String URL = "url";
    public static final String DATA = "data";

    public static final int MODE_URL = 1;
    public static final int MODE_DATA = 2;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    public String getActionBarText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown before loading starts and dismissed in onPageFinish.
        showDialog();
        String title = getIntent().getStringExtra(TITLE);
        if (title != null) {
            setTitle(title);
        }

        // The activity passes itself as the page-finish listener, which is how onPageFinish gets
        // called.
        webView.setWebViewClient(new MyWebViewClient(this, null));
        webView.setWebChromeClient(new MyWebChromeClient());

        Intent intent = getIntent();

        // A MODE value other than the two constants matches no case, and nothing is loaded.
        switch (intent.getIntExtra(MODE, MODE_URL)) {
            case MODE_URL:
                webView.loadUrl(intent.getStringExtra(URL));
                break;
            case MODE_DATA:
                WebViewUtils.loadHtml(webView, intent.getStringExtra(DATA));
                break;
        }
    }

    @Override
    public void onPageFinish(final WebView view, final String url) {
        dissmissDialog();
        // The bar is hidden when the first page finishes, and nothing in this class shows it
        // again.
        progressBar.setVisibility(View.GONE);
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(final WebView view, final String title) {
            super.onReceivedTitle(view, title);
            // An explicit TITLE extra takes precedence, so the page title is applied only when
            // none was given.
            if (getIntent().getStringExtra(TITLE) == null) {
                // Titles containing "http", such as a URL reported as the title, are ignored, and
                // the current title is kept.
                if (!title.contains("http")) {
                    setTitle(title);
                }
            }
        }
    }
}
