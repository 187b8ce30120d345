// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicRuntime), not the library's code: written from the app's calls.
package com.c.a.a;

import android.content.Context;

/**
 * The app's platform side of the engine (the app's WebViewBridge extends it). This stand-in asks
 * nothing of it but the application context.
 */
public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }
}
