/*
 * Binds a ReturnOrderAdapter.LiveViewHolder to its row's views. The constructor finds six views in
 * source by resource ID, casts each to its widget type and stores it in the holder's matching
 * field. unbind later clears those fields again. The binding keeps a reference to the holder until
 * unbind, and unbind can run only once.
 */
package com.drarano.kuaigou.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

//Generated code from Butter Knife. Do not modify!
public class ReturnOrderAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  private ReturnOrderAdapter.LiveViewHolder target;

  public ReturnOrderAdapter$LiveViewHolder_ViewBinding(ReturnOrderAdapter.LiveViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view has another type, so the row
    // layout must hold all six IDs; the quoted text names the field in that error.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReturnOrderAdapter.LiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind call fails at the check above instead
    // of clearing again.
    this.target = null;

    target.iv_image = null;
    target.tv_date = null;
    target.tv_status = null;
    target.tv_price = null;
    target.tv_delete = null;
    target.ll_main = null;
  }
}
