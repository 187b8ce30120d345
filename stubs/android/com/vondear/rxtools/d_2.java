// Stand-in for RxTools (com.vondear.rxtools, RxBarTool), not the library's code: written from the app's calls.
package com.vondear.rxtools;

import android.app.Activity;
import android.view.WindowManager;

/** RxBarTool: window bar settings. */
public class d_2 {

    /** FLAG_FULLSCREEN(activity): hides the status bar of the activity's window. */
    public static void a(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
