// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicSession), not the library's code: written from the app's calls.
package com.c.a.a;

/**
 * SonicSession: one page load. When its client is ready the page URL is handed to the client's
 * loadUrl; this stand-in keeps no cache, so every resource is fetched by the WebView itself.
 */
public class l {

    private final String url;
    private SonicSessionClient client;
    private boolean destroyed;

    l(String url, o config) {
        this.url = url;
    }

    /** bindClient(client) */
    public boolean a(SonicSessionClient sessionClient) {
        if (destroyed || client != null) {
            return false;
        }
        client = sessionClient;
        sessionClient.bindSession(this);
        return true;
    }

    /** getSessionClient() */
    public SonicSessionClient o() {
        return client;
    }

    /** destroy() */
    public void q() {
        destroyed = true;
        if (client != null) {
            client.bindSession(null);
            client = null;
        }
    }

    boolean onClientReady() {
        if (destroyed || client == null) {
            return false;
        }
        client.loadUrl(url, null);
        return true;
    }
}
