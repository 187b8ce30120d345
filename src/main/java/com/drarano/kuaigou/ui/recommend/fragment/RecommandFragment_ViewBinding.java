/*
 * Binds three views from a RecommandFragment layout to the fragment's fields by id: the list, the
 * refresh container and the reload text. unbind clears them again. The constructor needs the
 * inflated root view, because every lookup is required and fails if its id is missing.
 */
package com.drarano.kuaigou.ui.recommend.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommandFragment_ViewBinding implements Unbinder {
  private RecommandFragment target;

  public RecommandFragment_ViewBinding(RecommandFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommandFragment target = this.target;
    // target is nulled on the first unbind, so a second call hits this check and throws; each
    // binding object can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tv_reload = null;
  }
}
