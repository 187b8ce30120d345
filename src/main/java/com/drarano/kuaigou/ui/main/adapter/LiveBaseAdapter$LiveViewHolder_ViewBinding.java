/*
 * Binds the seven views of a LiveBaseAdapter row holder by id and nulls them again on unbind:
 * avatar, name, live dot, status text, description, the nested product list and the row's root
 * layout. unbind clears its own target first, so a second call throws IllegalStateException
 * instead of touching a released holder.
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

public class LiveBaseAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  private LiveBaseAdapter.LiveViewHolder target;

  public LiveBaseAdapter$LiveViewHolder_ViewBinding(LiveBaseAdapter.LiveViewHolder target,
      View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    // The itemRecyle id fills the field named xRecyclerView. The nested list must exist in the
    // layout, because LiveViewHolder configures it right after this lookup.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyle, "field 'xRecyclerView'", RecyclerView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveBaseAdapter.LiveViewHolder target = this.target;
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
