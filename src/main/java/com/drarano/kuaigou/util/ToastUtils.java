/*
 * Shows a message in a toast built from a custom layout, keeping one static toast so each new
 * message cancels the one still showing.
 */
package com.drarano.kuaigou.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarano.kuaigou.R;

/**
 * 自定义样式的Toast
 */
public class ToastUtils {
    private static Toast toast;

    public static void show(Context context, String message) {
        if (toast == null) {
            toast = new Toast(context);
        } else {
            toast.cancel();
            toast = new Toast(context);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_toast, null);
        // An alpha of 100 on the 0–255 scale makes the background partly see-through.
        view.getBackground().setAlpha(100);
        toast.setGravity(17, 0, 10);
        toast.setView(view);
        ((TextView) view.findViewById(R.id.TextViewInfo)).setText(message);
        toast.show();
    }
}
