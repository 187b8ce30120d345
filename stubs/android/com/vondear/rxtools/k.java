// Stand-in for RxTools (com.vondear.rxtools, RxLogTool), not the library's code: written from the app's calls.
package com.vondear.rxtools;

import android.util.Log;

/** RxLogTool: logcat output; a = verbose, b = error, c = info, d = debug. */
public class k {

    private static final String TAG = "RxLogTool";

    public static void a(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void b(String msg) {
        b(TAG, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void c(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
