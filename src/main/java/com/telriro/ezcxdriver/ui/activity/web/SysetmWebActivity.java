/*
 * Hosts a WebView whose page title and address come from the starting intent. initData sets the
 * status bar, title text and WebView, then loads the page. Back presses step through the WebView's
 * history before leaving the screen.
 */
package com.telriro.ezcxdriver.ui.activity.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;

/**
 * Shows a web page: extra "title" names the page, extra "url" is loaded (with none, the page
 * stays blank). Links open inside the page.
 */
public class SysetmWebActivity extends BaseFragmentActivity {
    /**
     * Null until initData runs, which is why the back handler checks it first.
     */
    private WebView web_view;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_sysetm_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title).init();
        ((TextView) findViewById(R.id.tv_pagetitle)).setText(getIntent().getStringExtra("title"));
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient makes the WebView load followed links itself instead of asking
        // the system to open them.
        web_view.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // isEmpty covers both a missing extra, which is null, and an empty string.
        if (!TextUtils.isEmpty(url)) {
            web_view.loadUrl(url);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onClick(int viewId) {
    }

    @Override
    public void onBackPressed() {
        // Back first goes one page back in the WebView's history. Only when there is no earlier
        // page does the activity handle it.
        if (web_view != null && web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
