/*
 * Binds SysActivity's rv_msg_list RecyclerView and title RxTitle into its rv_list and titleBar
 * fields on construction, and unbind nulls both fields again. Utils.findRequiredViewAsType throws
 * if either view is missing or has the wrong type.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.RxTitle;

public class SysActivity_ViewBinding implements Unbinder {
  private SysActivity target;

  public SysActivity_ViewBinding(SysActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rv_list'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", RxTitle.class);
  }

  @Override
  public void unbind() {
    SysActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.titleBar = null;
  }
}
