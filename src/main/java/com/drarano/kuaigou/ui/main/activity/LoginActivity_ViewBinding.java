/*
 * Connects a LoginActivity's layout to its fields and its single click handler, and undoes that
 * connection on unbind. The constructor finds each required view by id in the source view, casts
 * five of them into the activity's fields, and keeps all six clickable views in private fields.
 * Every click from any of them goes through a DebouncingOnClickListener to target.onClick, which
 * tells them apart by view id. unbind may run only once; it clears the activity's fields and
 * detaches every listener.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These view fields exist only so unbind can remove each listener later; the activity reads its
   * own fields, not these.
   */
  private View viewIvFinish;

  private View viewTvUserAgreement;

  private View viewQqLogin;

  private View viewWxLogin;

  private View viewPhoneLogin;

  private View viewWeiboLogin;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement' and method 'onClick'");
    target.tv_user_agreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    viewTvUserAgreement = view;
    // The debouncing listener lets rapid repeated taps reach onClick once rather than once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "field 'qq_login' and method 'onClick'");
    target.qq_login = Utils.castView(view, R.id.qq_login, "field 'qq_login'", LinearLayout.class);
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login, "field 'phone_login' and method 'onClick'");
    target.phone_login = Utils.castView(view, R.id.phone_login, "field 'phone_login'", TextView.class);
    viewPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "field 'wx_login' and method 'onClick'");
    target.wx_login = Utils.castView(view, R.id.wx_login, "field 'wx_login'", LinearLayout.class);
    viewWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'iv_finish' and method 'onClick'");
    target.iv_finish = Utils.castView(view, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // weibo_login only gets a click listener: the activity has no field for it, so there is no
    // cast here and no field to null in unbind.
    view = Utils.findRequiredView(source, R.id.weibo_login, "method 'onClick'");
    viewWeiboLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The first call sets target to null, so a second call always fails here instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_agreement = null;
    target.qq_login = null;
    target.phone_login = null;
    target.wx_login = null;
    target.iv_finish = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer hold it.
    viewTvUserAgreement.setOnClickListener(null);
    viewTvUserAgreement = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewWeiboLogin.setOnClickListener(null);
    viewWeiboLogin = null;
  }
}
