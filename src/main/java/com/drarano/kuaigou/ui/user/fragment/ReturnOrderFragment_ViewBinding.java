/*
 * Binds a ReturnOrderFragment's list, tv_all and tv_no_data fields to views looked up by id under
 * the given root, and clears them on unbind. The constructor does every lookup at once. unbind()
 * works a single time, because it nulls the stored target that a later call checks.
 */
package com.drarano.kuaigou.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;

public class ReturnOrderFragment_ViewBinding implements Unbinder {
    private ReturnOrderFragment target;

    public ReturnOrderFragment_ViewBinding(ReturnOrderFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, so the layout
        // must contain all three views.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    public void unbind() {
        ReturnOrderFragment target = this.target;
        // A second unbind() finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xRecyclerView = null;
        target.tv_all = null;
        target.tv_no_data = null;
    }
}
