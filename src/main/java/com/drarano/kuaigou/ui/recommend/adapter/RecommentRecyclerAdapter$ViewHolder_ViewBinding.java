/*
 * Connects a RecommentRecyclerAdapter.ViewHolder to its item view: the constructor looks up seven
 * views by id and stores them in the holder's fields, and unbind clears them again.
 */
package com.drarano.kuaigou.ui.recommend.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.drarano.kuaigou.R;

public class RecommentRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommentRecyclerAdapter.ViewHolder target;

  public RecommentRecyclerAdapter$ViewHolder_ViewBinding(RecommentRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type; the quoted field text only names the field in that message.
    target.item_roundImg = Utils.findRequiredViewAsType(source, R.id.item_roundImg, "field 'item_roundImg'", RoundedImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
    target.tv_onclick = Utils.findRequiredViewAsType(source, R.id.tv_onclick, "field 'tv_onclick'", TextView.class);
    target.layout_coupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layout_coupon'", LinearLayout.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_onclick_coupon = Utils.findRequiredViewAsType(source, R.id.tv_onclick_coupon, "field 'tv_onclick_coupon'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommentRecyclerAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_roundImg = null;
    target.tv_good_name = null;
    target.tv_good_price = null;
    target.tv_onclick = null;
    target.layout_coupon = null;
    target.tv_coupon = null;
    target.tv_onclick_coupon = null;
  }
}
