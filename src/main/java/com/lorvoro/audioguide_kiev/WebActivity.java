/*
 * Shows a web page in a full-screen WebView, taking the screen title and the address from the
 * TITLE and URL intent extras.
 */
package com.lorvoro.audioguide_kiev;

import android.os.Bundle;
import android.webkit.WebView;

public class WebActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("TITLE"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
