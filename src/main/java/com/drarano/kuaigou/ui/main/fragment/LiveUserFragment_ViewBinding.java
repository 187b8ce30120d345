/*
 * Binds the xRecyclerView and no_data fields of a LiveUserFragment to views found by id under the
 * given root, and nulls them again in unbind. The constructor fails if either view is absent or of
 * another type.
 */
package com.drarano.kuaigou.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;

public class LiveUserFragment_ViewBinding implements Unbinder {
  private LiveUserFragment target;

  public LiveUserFragment_ViewBinding(LiveUserFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveUserFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.no_data = null;
  }
}
