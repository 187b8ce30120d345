/*
 * Binds a WelletRecyclerAdapter.ViewHolder to the six views of a wallet_rv_item row. Each view is
 * found by resource ID, cast to its widget type and stored in the holder's field. unbind drops
 * those references and may run only once.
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
public class WelletRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WelletRecyclerAdapter.ViewHolder target;

  public WelletRecyclerAdapter$ViewHolder_ViewBinding(WelletRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is absent from source or the view is not of
    // the requested type, so the layout must contain all six.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_wallethead = Utils.findRequiredViewAsType(source, R.id.iv_wallethead, "field 'iv_wallethead'", ImageView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_anchor_commision = Utils.findRequiredViewAsType(source, R.id.tv_anchor_commision, "field 'tv_anchor_commision'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
  }

  @Override
  public void unbind() {
    WelletRecyclerAdapter.ViewHolder target = this.target;
    // This check runs before anything is cleared, and target is nulled next, so only the first
    // call clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main = null;
    target.iv_wallethead = null;
    target.tv_order_status = null;
    target.tv_anchor_commision = null;
    target.tv_create_time = null;
    target.tv_order_type = null;
  }
}
