/*
 * Stand-in for the Qualtrics survey service's survey screen, written for this project: shows the
 * survey URL passed in the "targetURL" extra in a WebView.
 */
package com.qualtrics.digital;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class QualtricsSurveyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("targetURL"));
    }
}
