/*
 * Binds WalletActivity's tab layout, pager, order list, back arrow and title views into its
 * fields, and routes the back arrow's clicks to target.onClick through a
 * DebouncingOnClickListener. unbind reverses this and can run only once, since target is cleared
 * before the fields.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Kept so unbind can detach the click listener after target's own iv_title_back field has been
   * nulled.
   */
  private View titleBackView;

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tablayout'", TabLayout.class);
    target.vp_rebate = Utils.findRequiredViewAsType(source, R.id.vp_rebate, "field 'vp_rebate'", ViewPager.class);
    target.wallet_rv = Utils.findRequiredViewAsType(source, R.id.wallet_rv, "field 'wallet_rv'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    titleBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks until the main thread handles
    // a posted re-enable, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.vp_rebate = null;
    target.wallet_rv = null;
    target.iv_title_back = null;
    target.tv_title = null;

    // Clearing the listener drops the anonymous class's captured reference to target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
