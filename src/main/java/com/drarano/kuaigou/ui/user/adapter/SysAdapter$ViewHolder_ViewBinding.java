/*
 * Binds a SysAdapter.ViewHolder to the four views of an item_message row, finding each by resource
 * ID and casting it to its widget type. unbind clears the fields and works only once.
 */
package com.drarano.kuaigou.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

//Generated code from Butter Knife. Do not modify!
public class SysAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SysAdapter.ViewHolder target;

  public SysAdapter$ViewHolder_ViewBinding(SysAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field names differ from the IDs, which all carry a msg part; a missing ID or a wrong
    // view type throws, naming the field.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_msg_head, "field 'iv_head'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tv_time'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_msg_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is nulled before the fields, so a repeat call fails at the check.
    SysAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_tip = null;
  }
}
