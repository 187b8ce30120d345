/*
 * Keeps one WebView and forwards loadUrl calls to it. setWebView must run before the first
 * loadUrl.
 */
package com.drarano.kuaigou.model.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.c.a.a.SonicSessionClient;

/**
 * VasSonic 会话客户端：会话就绪后把页面加载到绑定的 WebView 中
 */
public class WebViewController extends SonicSessionClient {

    private WebView webView;

    /**
     * 绑定显示页面的 WebView
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        // extraData is dropped, so only the url reaches the WebView.
        webView.loadUrl(url);
    }
}
