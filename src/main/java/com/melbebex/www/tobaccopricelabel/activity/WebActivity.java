/*
 * Shows one web page: onCreate sets the layout, initView finds the title text and the WebView, and
 * initData fills them from the launching intent's "title" and "url" extras with JavaScript
 * enabled. initView must run before initData, which uses the views it found, and initEvent adds
 * nothing.
 */
package com.melbebex.www.tobaccopricelabel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;

import zuo.biao.library.base.BaseActivity;

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
public class WebActivity extends BaseActivity {

    private TextView mTvTitle;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.web_view);
    }

    @Override
    public void initData() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, following a link would hand the URL to another app instead of
        // loading it in this view.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initEvent() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
