// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicSessionConfig), not the library's code: written from the app's calls.
package com.c.a.a;

/** SonicSessionConfig: a session's settings (this stand-in has none to set). */
public class o {

    private o() {
    }

    /** SonicSessionConfig.Builder */
    public static class a_2 {
        /** build() */
        public o a() {
            return new o();
        }
    }
}
