// Stand-in for RxTools (com.vondear.rxtools, RxKeyboardTool), not the library's code: written from the app's calls.
package com.vondear.rxtools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** RxKeyboardTool: the soft keyboard. */
public class j {

    /** hideSoftInput(activity): hides the IME from the focused view (or the window's decor view). */
    public static void a(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
