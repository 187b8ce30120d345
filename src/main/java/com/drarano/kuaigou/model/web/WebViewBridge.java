/*
 * Subclass of SonicRuntime that only passes the given Context to the parent constructor and adds
 * no behaviour of its own.
 */
package com.drarano.kuaigou.model.web;

import android.content.Context;

import com.c.a.a.SonicRuntime;

/**
 * VasSonic 运行环境：为 Sonic 引擎提供应用上下文
 */
public class WebViewBridge extends SonicRuntime {

    public WebViewBridge(Context context) {
        super(context);
    }
}
