/*
 * Screen that, when started with intent_type 2, fills itself with an X5 web view that runs
 * JavaScript and loads intent_url. Any other type leaves the screen with no content.
 */
package com.quavavia.sdklib.auth;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * SDK 通用界面; intent_type 2: 在网页中显示 intent_url
 */
public class CommonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra defaults to 0, so only an explicit 2 builds the view.
        if (intent.getIntExtra("intent_type", 0) == 2) {
            WebView webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            setContentView(webView);
            webView.loadUrl(intent.getStringExtra("intent_url"));
        }
    }
}
