package com.drarano.kuaigou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarano.kuaigou.R;

/**
 * Title bar: a back word on the left, the title in the middle and, on the right, an icon and a
 * text that are shown only when the layout gives them (app:rightIcon, app:rightText).
 */
public class RxTitle extends RelativeLayout {

    private TextView leftIcon;
    private TextView titleText;
    private LinearLayout rightLayout;
    private ImageView rightIcon;
    private TextView rightText;

    public RxTitle(Context context) {
        this(context, null);
    }

    public RxTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));

        leftIcon = new TextView(context);
        leftIcon.setText("返回");
        leftIcon.setTextColor(Color.BLACK);
        leftIcon.setGravity(Gravity.CENTER_VERTICAL);
        leftIcon.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftIcon, leftParams);

        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightIcon = new ImageView(context);
        rightIcon.setVisibility(GONE);
        rightLayout.addView(rightIcon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightText = new TextView(context);
        rightText.setTextColor(Color.BLACK);
        rightText.setVisibility(GONE);
        rightLayout.addView(rightText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RxTitle);
            titleText.setText(a.getString(R.styleable.RxTitle_title));
            String right = a.getString(R.styleable.RxTitle_rightText);
            if (right != null) {
                rightText.setText(right);
                rightText.setVisibility(VISIBLE);
            }
            int icon = a.getResourceId(R.styleable.RxTitle_rightIcon, 0);
            if (icon != 0) {
                rightIcon.setImageResource(icon);
                rightIcon.setVisibility(VISIBLE);
            }
            a.recycle();
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleVisibility(boolean visible) {
        titleText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftIconOnClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void setRightIconOnClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }
}
