/*
 * Opens a page in an in-app WebView with JavaScript and DOM storage turned on; the address comes
 * from the "uri" extra of the starting intent.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;

/**
 * Shows the page of a red packet's ad link, given as the "uri" extra.
 */
public class WebviewActivity extends BasicActivity {

    @BindView(R.id.webview_web)
    WebView webviewWeb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setModuleTitle("广告详情");
        showTopLeftButton();
        webviewWeb.getSettings().setJavaScriptEnabled(true);
        webviewWeb.getSettings().setDomStorageEnabled(true);
        // Links open in this WebView, not in a browser.
        webviewWeb.setWebViewClient(new WebViewClient());
        // Read as a CharSequence, so a String extra works, since String is a CharSequence.
        // String.valueOf then turns it into the URL text passed to loadUrl.
        CharSequence uri = getIntent().getCharSequenceExtra("uri");
        webviewWeb.loadUrl(String.valueOf(uri));
    }
}
