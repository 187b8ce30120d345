package com.drarano.kuaigou.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarano.kuaigou.R;

/**
 * Centred confirm popup: a message (setName) with cancel and sure buttons that call the
 * PopClickListener.
 */
public class CenterPopWindow extends PopupWindow {

    private TextView tv_name;
    private PopClickListener popClickListener;

    public CenterPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_center_window, null);
        tv_name = (TextView) view.findViewById(R.id.tv_pop_name);
        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popClickListener.cancleClick();
            }
        });
        view.findViewById(R.id.tv_pop_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popClickListener.sureClick();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setName(String name) {
        tv_name.setText(name);
    }

    public void setPopClickListener(PopClickListener popClickListener) {
        this.popClickListener = popClickListener;
    }

    public interface PopClickListener {
        void cancleClick();

        void sureClick();
    }
}
