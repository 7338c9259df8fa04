package com.briralin.freebeautybiz.utils;

import android.webkit.WebView;

public class WebViewUtils {
	public static void loadHtml(WebView webView, String content) {
		webView.loadData(content, "text/html; charset=UTF-8", null);
	}
}
