package com.drarano.kuaigou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Pull-to-refresh header: one line of text that follows the refresh state (pull, release,
 * refreshing, done).
 */
public class CustomHeader extends LinearLayout implements RefreshHeader {

    private TextView headerText;

    public CustomHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        headerText = new TextView(context);
        headerText.setTextColor(Color.GRAY);
        headerText.setText("下拉刷新");
        addView(headerText);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(h refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                headerText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                headerText.setText("释放立即刷新");
                break;
            case Refreshing:
                headerText.setText("正在刷新...");
                break;
            case RefreshFinish:
                headerText.setText("刷新完成");
                break;
            default:
                break;
        }
    }
}
