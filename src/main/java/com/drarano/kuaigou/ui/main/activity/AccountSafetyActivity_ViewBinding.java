/*
 * Binds AccountSafetyActivity's title, row and label fields to views under source and routes taps
 * on the three account rows to target.onClick. The row views are also kept in fields of their own,
 * so unbind can detach their listeners after nulling the activity's fields. unbind throws if it is
 * called twice.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.RxTitle;

public class AccountSafetyActivity_ViewBinding implements Unbinder {
  private AccountSafetyActivity target;

  /**
   * Held so unbind can remove the click listeners; the activity's own fields are nulled first, so
   * these copies are the only remaining handles.
   */
  private View rlWechatView;
  private View rlWeiboView;
  private View rlQqView;

  public AccountSafetyActivity_ViewBinding(final AccountSafetyActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", RxTitle.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    View view;
    // findRequiredView followed by castView splits the lookup from the type check, so the same
    // View can be both stored and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rl_wechat' and method 'onClick'");
    target.rl_wechat = Utils.castView(view, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    rlWechatView = view;
    // DebouncingOnClickListener ignores a second click that arrives right after one it just
    // handled, so a quick double tap starts one authorization, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weibo, "field 'rl_weibo' and method 'onClick'");
    target.rl_weibo = Utils.castView(view, R.id.rl_weibo, "field 'rl_weibo'", RelativeLayout.class);
    rlWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "field 'rl_qq' and method 'onClick'");
    target.rl_qq = Utils.castView(view, R.id.rl_qq, "", RelativeLayout.class);
    rlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_weibo = Utils.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tv_weibo'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSafetyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rl_phone = null;
    target.rl_wechat = null;
    target.rl_weibo = null;
    target.rl_qq = null;
    target.tv_phone = null;
    target.tv_wechat = null;
    target.tv_weibo = null;
    target.tv_qq = null;

    // Listeners are cleared after the fields, using the saved views, so the rows no longer call
    // back into the released activity.
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlWeiboView.setOnClickListener(null);
    rlWeiboView = null;
    rlQqView.setOnClickListener(null);
    rlQqView = null;
  }
}
