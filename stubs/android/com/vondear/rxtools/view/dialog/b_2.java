// Stand-in for RxTools (com.vondear.rxtools.view.dialog.RxDialogLoading), not the library's code: written from the app's calls.
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** RxDialogLoading: a spinner with a loading text, built in code. */
public class b_2 extends Dialog {

    private final TextView loadingText;

    public b_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = d_2.dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        root.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setText("加载中...");
        loadingText.setTextColor(Color.BLACK);
        loadingText.setPadding(0, pad / 2, 0, 0);
        root.addView(loadingText);
        setContentView(root);
    }

    /** setLoadingText(text) */
    public void a(String text) {
        loadingText.setText(text);
    }
}
