package com.drarano.kuaigou.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.RxTitle;

public class NickActivity_ViewBinding implements Unbinder {
    private NickActivity target;

    private View ivDeleteView;

    public NickActivity_ViewBinding(NickActivity target, View source) {
        this.target = target;

        target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_nick_del, "field 'iv_delete' and method 'onClick'");
        target.iv_delete = Utils.castView(view, R.id.iv_nick_del, "field 'iv_delete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", RxTitle.class);
    }

    @Override
    public void unbind() {
        NickActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_nick = null;
        target.iv_delete = null;
        target.titleBar = null;

        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}
