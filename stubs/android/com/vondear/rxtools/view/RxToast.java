// Stand-in for RxTools (com.vondear.rxtools.view.RxToast), not the library's code: written from the app's calls.
package com.vondear.rxtools.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vondear.rxtools.s;

/** RxToast: toasts, shown on the main thread whichever thread asks. */
public class RxToast {

    /** normal(text): a short toast on the context given to RxTool.init. */
    public static void d(String text) {
        a(s.getContext(), text, Toast.LENGTH_SHORT);
    }

    /** error(text): a long toast on the context given to RxTool.init. */
    public static void a(String text) {
        a(s.getContext(), text, Toast.LENGTH_LONG);
    }

    /** showToast(context, text, duration) */
    public static void a(final Context context, final String text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }
}
