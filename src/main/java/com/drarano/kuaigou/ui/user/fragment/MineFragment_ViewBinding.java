/*
 * Binds the views of MineFragment's layout to its fields and connects seven of them to
 * MineFragment.onClick through debouncing listeners, and unbind undoes this. The constructor looks
 * up each id in the source view and throws if a required view is missing or of the wrong type.
 * Each clickable view is also kept in a field here, so unbind can remove its listener after the
 * fragment's own fields have been cleared.
 */
package com.drarano.kuaigou.ui.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

/**
 * 我的fragment
 */

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already cleared.
   */
  private MineFragment target;

  /**
   * Clickable views kept only so that unbind can detach their listeners.
   */
  private View viewSetting;

  private View viewFollow;

  private View viewMessage;

  private View viewHead;

  private View viewFans;

  private View viewRebate;

  private View viewWallet;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_mine_setting, "field 'iv_setting' and method 'onClick'");
    target.iv_setting = Utils.castView(view, R.id.iv_mine_setting, "field 'iv_setting'", ImageView.class);
    viewSetting = view;
    // DebouncingOnClickListener drops a click that comes while a previous click is still pending,
    // so a fast double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_mine_message, "field 'iv_message'", ImageView.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = Utils.castView(view, R.id.iv_mine_head, "field 'iv_head'", ImageView.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are looked up and cast in one call.
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_mine_background, "field 'iv_background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_follow, "field 'll_mine_follow' and method 'onClick'");
    target.ll_mine_follow = Utils.castView(view, R.id.ll_mine_follow, "field 'll_mine_follow'", LinearLayout.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_fans, "field 'll_mine_fans' and method 'onClick'");
    target.ll_mine_fans = Utils.castView(view, R.id.ll_mine_fans, "field 'll_mine_fans'", LinearLayout.class);
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_rebate, "field 'tv_rebate' and method 'onClick'");
    target.tv_rebate = Utils.castView(view, R.id.tv_mine_rebate, "field 'tv_rebate'", TextView.class);
    viewRebate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_wallet, "field 'tv_wallet' and method 'onClick'");
    target.tv_wallet = Utils.castView(view, R.id.tv_mine_wallet, "field 'tv_wallet'", TextView.class);
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_mine_nick, "field 'tv_nick'", TextView.class);
    target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_follow, "field 'tv_follow_num'", TextView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_like, "field 'tv_like_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_fans, "field 'tv_fans_num'", TextView.class);
    target.tv_unread = Utils.findRequiredViewAsType(source, R.id.tv_msg_unread, "field 'tv_unread'", TextView.class);
    // The divider is kept as a plain View, so no cast is needed.
    target.diver = Utils.findRequiredView(source, R.id.view_diver, "field 'diver'");
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_mine_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be collected after the view
    // is destroyed.
    target.iv_setting = null;
    target.iv_message = null;
    target.iv_head = null;
    target.iv_background = null;
    target.ll_mine_follow = null;
    target.ll_mine_fans = null;
    target.tv_rebate = null;
    target.tv_wallet = null;
    target.tv_nick = null;
    target.tv_follow_num = null;
    target.tv_like_num = null;
    target.tv_fans_num = null;
    target.tv_unread = null;
    target.diver = null;
    target.ll_empty = null;

    // Removing the listeners ends their hold on the fragment through the captured target.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewRebate.setOnClickListener(null);
    viewRebate = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
  }
}
