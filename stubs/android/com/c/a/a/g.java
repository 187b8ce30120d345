// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicEngine), not the library's code: written from the app's calls.
package com.c.a.a;

import android.text.TextUtils;

/** SonicEngine: the one engine instance, which opens a session per page URL. */
public class g {

    private static g instance;

    private final SonicRuntime runtime;
    private final c_2 config;

    private g(SonicRuntime runtime, c_2 config) {
        this.runtime = runtime;
        this.config = config;
    }

    /** isGetInstanceAllowed(): the engine was created. */
    public static synchronized boolean b() {
        return instance != null;
    }

    /** createInstance(runtime, config) */
    public static synchronized g a(SonicRuntime runtime, c_2 config) {
        if (instance == null) {
            instance = new g(runtime, config);
        }
        return instance;
    }

    /** getInstance() */
    public static synchronized g a() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called before SonicEngine::getInstance()!");
        }
        return instance;
    }

    /** createSession(url, config): null when there is no URL to load. */
    public l a(String url, o sessionConfig) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new l(url, sessionConfig);
    }
}
