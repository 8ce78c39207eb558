/*
 * WebView with the JavaScript bridge that fills its parent. initSettings must be called before a
 * page loads to turn on JavaScript and DOM storage and to fit pages to the screen width.
 */
package com.beldavex.sam.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * The web view of the course popup: pages load inside it and talk to the app through the bridge.
 */
public class MyWebViewForHome extends WVJBWebView {

    public MyWebViewForHome(Activity activity) {
        super(activity);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this view rather than handing it to
        // an outside browser.
        setWebViewClient(new WebViewClient());
    }
}
