/*
 * Wires the seven annotated fields of a SearchLiveBaseAdapter.LiveViewHolder to views found in its
 * item view, and clears them again on unbind. The constructor looks up each id in the source view
 * and checks the view's class, failing at once if a view is missing or of the wrong type.
 */
package com.drarano.kuaigou.ui.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class SearchLiveBaseAdapter$LiveViewHolder_ViewBinding implements Unbinder {
    private SearchLiveBaseAdapter.LiveViewHolder target;

    public SearchLiveBaseAdapter$LiveViewHolder_ViewBinding(SearchLiveBaseAdapter.LiveViewHolder target, View source) {
        this.target = target;

        // The quoted text only names the field in the error raised when a lookup fails. Note that
        // xRecyclerView is found by R.id.itemRecyle.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyle, "field 'xRecyclerView'", RecyclerView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchLiveBaseAdapter.LiveViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_head = null;
        target.name = null;
        target.iv_status = null;
        target.tv_status = null;
        target.tv_describe = null;
        target.xRecyclerView = null;
        target.ll_main = null;
    }
}
