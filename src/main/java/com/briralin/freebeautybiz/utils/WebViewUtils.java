/*
 * Renders an HTML string in the given WebView as UTF-8 text/html, with no base URL or history URL.
 */
package com.briralin.freebeautybiz.utils;

import android.webkit.WebView;

public class WebViewUtils {
	public static void loadHtml(WebView webView, String content) {
		webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
	}
}
