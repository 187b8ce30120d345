/*
 * Builds two dialogs without showing them: a go-to-settings prompt inflated from a layout and a
 * VersionDialog that RequestManager fills with update text. The prompt's width comes from
 * ScreenSizeUtils, and its Cancel button and outside taps always dismiss it.
 */
package com.drarano.kuaigou.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.VersionDialog;

public class DialogUtil {

    private static DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    public static Dialog createGotoSettingsDialog(Context context, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.title_non_trans_msg_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goto_settings, null, false);

        TextView tvTip = view.findViewById(R.id.tv_tip);
        TextView tvOk = view.findViewById(R.id.btn_ok);
        TextView tvCancel = view.findViewById(R.id.btn_cancel);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        // Five-sevenths of the shorter screen side, multiplied before dividing: a 1080-pixel side
        // gives 5400 / 7 = 771.
        params.width = ScreenSizeUtils.getMinSize() * 5 / 7;
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);

        // A caller's listener replaces the default dismiss, so the dialog stays open unless that
        // listener closes it.
        if (listener != null) {
            tvOk.setOnClickListener(listener);
        } else {
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }


    public static VersionDialog createVersionDialog(Activity activity, boolean isSilent, String version, String remark, boolean isSuperUpdate, VersionDialog.OnUpdateClickLister onUpdateClickLister) {
        // isSuperUpdate goes to the VersionDialog constructor; RequestManager sets it for forced
        // updates.
        VersionDialog updateManager = new VersionDialog(activity, isSuperUpdate);
        updateManager.setOnUpdateClickLister(onUpdateClickLister);
        // Version and remark sit on separate lines: "1.2.0" and "修复问题" give "发现新版本V1.2.0" then
        // "修复问题". The caller must still call show.
        updateManager.setMessage("发现新版本V" + version + "\n" + remark);
        return updateManager;
    }


}
