// Stand-in for MobSDK (com.mob.MobSDK), not the library's code: written from the app's calls.
package com.mob;

import android.content.Context;

/** MobSDK: keeps the application context and the app key and secret it was given. */
public class b_2 {

    private static Context context;
    private static String appKey;
    private static String appSecret;

    /** init(context, appKey, appSecret) */
    public static void a(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        appKey = key;
        appSecret = secret;
    }
}
