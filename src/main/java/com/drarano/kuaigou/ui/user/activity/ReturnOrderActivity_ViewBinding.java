/*
 * Connects ReturnOrderActivity's tab layout, pager and back button to the layout by id and sends
 * back-button taps, debounced, to its onClick. unbind clears these fields and throws if called a
 * second time.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class ReturnOrderActivity_ViewBinding implements Unbinder {
  private ReturnOrderActivity target;

  private View viewBack;

  public ReturnOrderActivity_ViewBinding(final ReturnOrderActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted description if the layout is missing that id.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.iv_back = null;

    // The listener is removed so the back view no longer reaches the activity through it.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
