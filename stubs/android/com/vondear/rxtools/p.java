// Stand-in for RxTools (com.vondear.rxtools, RxSPTool), not the library's code: written from the app's calls.
package com.vondear.rxtools;

import android.content.Context;

/** RxSPTool: values in the tool's SharedPreferences file. */
public class p {

    private static final String FILE_NAME = "RxSPTool";

    /** putString(context, key, value) */
    public static void a(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
