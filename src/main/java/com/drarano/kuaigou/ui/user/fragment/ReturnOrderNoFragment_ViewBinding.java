/*
 * Looks up the list view and two text views by id under the given root for a ReturnOrderNoFragment
 * and stores them in its fields; unbind() sets them back to null. All lookups happen in the
 * constructor. unbind() can succeed a single time, because it clears the stored target that a
 * repeat call tests.
 */
package com.drarano.kuaigou.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;

public class ReturnOrderNoFragment_ViewBinding implements Unbinder {
    private ReturnOrderNoFragment target;

    public ReturnOrderNoFragment_ViewBinding(ReturnOrderNoFragment target, View source) {
        this.target = target;

        // Throws when an id is missing from the layout or its view has the wrong type, so all
        // three views are required.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    public void unbind() {
        ReturnOrderNoFragment target = this.target;
        // A repeated unbind() sees target already cleared and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xRecyclerView = null;
        target.tv_all = null;
        target.tv_no_data = null;
    }
}
