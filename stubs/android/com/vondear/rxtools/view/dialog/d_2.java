// Stand-in for RxTools (com.vondear.rxtools.view.dialog.RxDialogSureCancel), not the library's code: written from the app's calls.
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** RxDialogSureCancel: a title, a content text and the 取消 / 确定 buttons, built in code. */
public class d_2 extends Dialog {

    private final TextView title;
    private final TextView content;
    private final TextView cancel;
    private final TextView sure;

    public d_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(dp(context, 280));

        title = text(context, "提示", 18);
        title.setPadding(pad, pad, pad, 0);
        root.addView(title);

        content = text(context, "", 15);
        content.setPadding(pad, pad, pad, pad);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancel = text(context, "取消", 16);
        sure = text(context, "确定", 16);
        cancel.setPadding(0, pad, 0, pad);
        sure.setPadding(0, pad, 0, pad);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
    }

    private static TextView text(Context context, String s, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** getTitleView() */
    public TextView a() {
        return title;
    }

    /** setContent(text) */
    public void a(String text) {
        content.setText(text);
    }

    /** getContentView() */
    public TextView b() {
        return content;
    }

    /** getSureView() */
    public TextView c() {
        return sure;
    }

    /** getCancelView() */
    public TextView d() {
        return cancel;
    }
}
