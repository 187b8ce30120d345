/*
 * Binds the xRecyclerView and no_data fields of a SearchAnchorsFragment to views found by id under
 * the given root, and nulls them in unbind. The constructor fails when either view is missing or
 * of the wrong type.
 */
package com.drarano.kuaigou.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;

public class SearchAnchorsFragment_ViewBinding implements Unbinder {
  private SearchAnchorsFragment target;

  public SearchAnchorsFragment_ViewBinding(SearchAnchorsFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAnchorsFragment target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.no_data = null;
  }
}
