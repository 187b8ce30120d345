// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicConfig), not the library's code: written from the app's calls.
package com.c.a.a;

/** SonicConfig: the engine's settings (this stand-in has none to set). */
public class c_2 {

    private c_2() {
    }

    /** SonicConfig.Builder */
    public static class a_2 {
        /** build() */
        public c_2 a() {
            return new c_2();
        }
    }
}
