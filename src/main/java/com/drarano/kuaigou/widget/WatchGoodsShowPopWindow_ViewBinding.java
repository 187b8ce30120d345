/*
 * Fills WatchGoodsShowPopWindow's two annotated view fields from a source view and clears them on
 * unbind. The constructor looks up each id and fails if the view is missing or has the wrong type.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.drarano.kuaigou.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class WatchGoodsShowPopWindow_ViewBinding implements Unbinder {
  private WatchGoodsShowPopWindow target;

  public WatchGoodsShowPopWindow_ViewBinding(WatchGoodsShowPopWindow target, View source) {
    this.target = target;

    target.watch_RecyclerView = Utils.findRequiredViewAsType(source, R.id.watch_RecyclerView, "field 'watch_RecyclerView'", RecyclerView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    WatchGoodsShowPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a repeated unbind hit the check above.
    this.target = null;

    target.watch_RecyclerView = null;
    target.tv_number = null;
  }
}
