/*
 * Fragment that shows one fixed web page, at the address AppConfig.samUrl holds, in a web view.
 */
package com.beldavex.sam.now.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldavex.sam.AppConfig;
import com.beldavex.sam.R;
import com.beldavex.sam.now.base.BaseMvpFragment;

/**
 * The Shanmu tab: the app's own site.
 */
public class ShanmuFragment extends BaseMvpFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shanmu;
    }

    @Override
    protected void initView(View view) {
        WebView webView = view.findViewById(R.id.web_view);
        // JavaScript is off by default in a WebView, so the page's scripts run only with this on.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this view instead of handing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppConfig.samUrl);
    }
}
