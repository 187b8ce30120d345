/*
 * Binds the three views of a HeadListAdapter row holder by id from the row view and nulls them
 * again on unbind. Construction fills the fields, and unbind may run only once because it drops
 * its own target reference first.
 */
package com.drarano.kuaigou.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class HeadListAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private HeadListAdapter.GridViewHolder target;

  public HeadListAdapter$GridViewHolder_ViewBinding(HeadListAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted string names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    HeadListAdapter.GridViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding is unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tv_name = null;
    target.tv_status = null;
  }
}
