package com.drarano.kuaigou.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.RxTitle;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rv_list'", SwipeMenuRecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RxTitle.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_msg_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.title = null;
        target.tv_empty = null;
    }
}
