package com.drarano.kuaigou.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class HeadDetailsAcitivity_ViewBinding implements Unbinder {
    private HeadDetailsAcitivity target;

    private View ivHeadView;
    private View llLayoutView;

    public HeadDetailsAcitivity_ViewBinding(HeadDetailsAcitivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
        target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
        ivHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_head_layout, "field 'll_layout' and method 'onClick'");
        target.ll_layout = Utils.castView(view, R.id.ll_head_layout, "field 'll_layout'", LinearLayout.class);
        llLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HeadDetailsAcitivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_head = null;
        target.ll_layout = null;

        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        llLayoutView.setOnClickListener(null);
        llLayoutView = null;
    }
}
