// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicSessionClient), not the library's code: written from the app's calls.
package com.c.a.a;

import android.os.Bundle;

/**
 * The page side of a session (the app's WebViewController extends it and loads into its WebView).
 * a() = clientReady(), a(url) = requestResource(url), b(url) = pageFinish(url).
 */
public abstract class SonicSessionClient {

    private l session;

    void bindSession(l session) {
        this.session = session;
    }

    /** Loads the page URL into the page; extraData carries no headers in this stand-in (null). */
    public abstract void loadUrl(String url, Bundle extraData);

    /** clientReady(): the page can load; the session hands it its URL. */
    public boolean a() {
        return session != null && session.onClientReady();
    }

    /** requestResource(url): the session keeps no cache, so null lets the WebView fetch it. */
    public Object a(String url) {
        return null;
    }

    /** pageFinish(url) */
    public void b(String url) {
    }
}
