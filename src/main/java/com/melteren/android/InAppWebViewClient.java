/*
 * Sends every link followed in WebViewActivity's page back into the same WebView.
 */
package com.melteren.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links opened from WebViewActivity's page inside its WebView.
 */
class InAppWebViewClient extends WebViewClient {

    final WebViewActivity activity;

    InAppWebViewClient(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the url as handled here, so the WebView does not also run its own
        // load for it.
        return true;
    }
}
