/*
 * Shows a bundled HTML page about the form flow in a WebView. onCreate sets the layout first, then
 * initView looks up the WebView, configures its settings and loads the page from the app's assets.
 */
package com.gartavio.renda.FlowForm;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gartavio.renda.R;
import com.bradalio.Base.BaseAppCompatActivity;

/**
 *  The type FlowFormActivity.表单流程介绍
 */
public class FlowFormActivity extends BaseAppCompatActivity {

    private WebView formWebView;

    /**
     * On create:根据提供的html初始化数据，直接显示.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_form);

        // This must run after setContentView, or findViewById finds no WebView and the settings
        // calls fail.
        initView();
    }

    /**
     * Init view:设置waibview.
     */
    private void initView(){

        formWebView = (WebView) findViewById(R.id.form_webview);
        WebSettings webSettings = formWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        formWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        formWebView.loadUrl("file:///android_asset/flow_form.html");

    }
}
