package com.briralin.base.utils;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tells the page-finish listener (the given one, else the activity itself) when a page has loaded.
 */
public class MyWebViewClient extends WebViewClient {
    private final OnPageFinishListener listener;

    public interface OnPageFinishListener {
        void onPageFinish(WebView view, String url);
    }

    public MyWebViewClient(Activity activity, OnPageFinishListener listener) {
        this.listener = listener != null ? listener : (OnPageFinishListener) activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinish(view, url);
    }
}
