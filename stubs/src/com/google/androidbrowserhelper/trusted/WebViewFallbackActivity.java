// Stand-in for Android Browser Helper's WebViewFallbackActivity (the library is not served by the registry): the
// screen a Trusted Web Activity falls back to when no browser can host it, a WebView that loads the launch URL.
package com.google.androidbrowserhelper.trusted;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewFallbackActivity extends Activity {
    public static final String KEY_LAUNCH_URI =
            "com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.LAUNCH_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri launchUrl = getIntent().getParcelableExtra(KEY_LAUNCH_URI);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        if (launchUrl != null) {
            webView.loadUrl(launchUrl.toString());
        }
    }
}
