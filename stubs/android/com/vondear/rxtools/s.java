// Stand-in for RxTools (com.vondear.rxtools, RxTool), not the library's code: written from the app's calls.
package com.vondear.rxtools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vondear.rxtools.a.b_2;

/** RxTool: keeps the application context, filters fast repeated clicks and runs delayed tasks. */
public class s {

    private static Context context;
    private static long lastClickTime;

    /** init(Context): keeps the application context for the other tools. */
    public static void a(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The context given to init. */
    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("RxTool.init(context) was not called");
        }
        return context;
    }

    /** isFastClick(ms): true when the previous accepted click was less than ms ago. */
    public static boolean a(int millisecond) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < millisecond) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** delayToDo(delay, listener): runs the listener on the main thread after delay ms. */
    public static void a(long delayTime, final b_2 listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        }, delayTime);
    }
}
