/*
 * Looks up the list, no-data and tv_all views in the source layout and assigns them to
 * ReturnOrderFinishFragment's fields; unbind clears them again and throws if called twice.
 */
package com.drarano.kuaigou.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;

public class ReturnOrderFinishFragment_ViewBinding implements Unbinder {
  private ReturnOrderFinishFragment target;

  public ReturnOrderFinishFragment_ViewBinding(ReturnOrderFinishFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
  }

  @Override
  public void unbind() {
    ReturnOrderFinishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With xRecyclerView null, the fragment's null check makes replies that arrive late return
    // early.
    target.xRecyclerView = null;
    target.tv_no_data = null;
    target.tv_all = null;
  }
}
