/*
 * Looks up the popup's list and count views in the inflated content and assigns them to its
 * fields, failing at once if either view is missing or has the wrong type. unbind clears those
 * fields and may be called only once.
 */
package com.drarano.kuaigou.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class RecommentPopWindow_ViewBinding implements Unbinder {
  private RecommentPopWindow target;

  public RecommentPopWindow_ViewBinding(RecommentPopWindow target, View source) {
    this.target = target;

    target.recommend_RecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_RecyclerView, "field 'recommend_RecyclerView'", RecyclerView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommentPopWindow target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommend_RecyclerView = null;
    target.tv_number = null;
  }
}
