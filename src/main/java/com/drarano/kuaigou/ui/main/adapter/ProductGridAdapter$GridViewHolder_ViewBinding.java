/*
 * Binds the product image and price views of a ProductGridAdapter holder by id and clears them on
 * unbind, which may run only once. The iv_image id fills the field rl_image as a RoundedImageView,
 * so the layout view must be of that class or the lookup throws.
 */
package com.drarano.kuaigou.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.drarano.kuaigou.R;

public class ProductGridAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private ProductGridAdapter.GridViewHolder target;

  public ProductGridAdapter$GridViewHolder_ViewBinding(ProductGridAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.rl_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'rl_image'", RoundedImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductGridAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_image = null;
    target.tv_price = null;
  }
}
