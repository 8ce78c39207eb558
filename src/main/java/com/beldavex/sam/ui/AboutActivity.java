/*
 * start packs the type, the title and the url into the intent, and initViews reads them back: the
 * title into the toolbar and getPageUrl's address into a JavaScript-enabled web view.
 */
package com.beldavex.sam.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.beldavex.sam.AppConfig;
import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;

/**
 * The app's one web-page screen: a title over a web view of the page; TYPE_ABOUT shows the app's
 * introduction, TYPE_SHARE the user's page to share, whose uid is the url extra.
 */
public class AboutActivity extends SimpleActivity {

    public static final int TYPE_WEB_PAGE = 0;
    public static final int TYPE_ABOUT = 1;
    public static final int TYPE_SHARE = 2;

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    private WebView webView;

    public static void start(Context context, int type, String title, String url) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), (TextView) findViewById(R.id.toolbar_title),
                getIntent().getStringExtra(EXTRA_TITLE), true);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the page's links inside this web view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getPageUrl());
    }

    protected String getPageUrl() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Protected, so a subclass can choose another address; a missing type extra defaults to
        // TYPE_WEB_PAGE, which loads the url extra as given.
        switch (getIntent().getIntExtra(EXTRA_TYPE, TYPE_WEB_PAGE)) {
            case TYPE_ABOUT:
                // The url extra is not used here; the address comes from AppConfig alone.
                return AppConfig.webUrl + AppConfig.appFeaturePath;
            case TYPE_SHARE:
                // The url extra is appended as is as the uid value, e.g. "42" gives webUrl +
                // personalAppShowPath + "?uid=42".
                return AppConfig.webUrl + AppConfig.personalAppShowPath + "?uid=" + url;
            default:
                return url;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up button finishes this screen, returning to whichever screen started it.
        finish();
        return true;
    }
}
