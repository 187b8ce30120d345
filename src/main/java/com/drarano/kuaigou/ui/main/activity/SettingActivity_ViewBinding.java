/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's field, and gives the five clickable rows a debouncing listener that
 * forwards to SettingActivity.onClick. The clickable views are also kept here so unbind can detach
 * their listeners. unbind clears the activity's fields and may run only once.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.RxTitle;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SettingActivity target;

  /**
   * These view references are kept only so unbind can remove the listeners set in the constructor.
   */
  private View personView;
  private View certView;
  private View securityView;
  private View ratingView;
  private View logoutView;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;
    // Each required lookup fails with a message naming the field if the id is missing from the
    // layout, so every id used here must stay in activity_setting.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title,"field 'titleBar'", RxTitle.class);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_settings_person, "field 'tv_settings_person' and method 'onClick'");
    target.tv_settings_person = Utils.castView(view, R.id.tv_settings_person, "field 'tv_settings_person'", TextView.class);
    personView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // been dispatched, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.fl_settings_cert, "field 'tv_settings_cert' and method 'onClick'");
    target.tv_settings_cert = Utils.castView(view, R.id.fl_settings_cert, "field 'tv_settings_cert'", FrameLayout.class);
    certView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_settings_security, "field 'tv_settings_security' and method 'onClick'");
    target.tv_settings_security = Utils.castView(view, R.id.tv_settings_security, "field 'tv_settings_security'", TextView.class);
    securityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_settings_rating, "field 'tv_settings_rating' and method 'onClick'");
    target.tv_settings_rating = Utils.castView(view, R.id.tv_settings_rating, "field 'tv_settings_rating'", TextView.class);
    ratingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    // tv_state has no click handler. It is looked up by type only and is not stored for unbind.
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_settings_state, "field 'tv_state'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_settings_logout, "field 'tv_settings_logout' and method 'onClick'");
    target.tv_settings_logout = Utils.castView(view, R.id.tv_settings_logout, "field 'tv_settings_logout'", TextView.class);
    logoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
  }

  @Override
  public void unbind() {
    // The target is read into a local first so the field can be nulled before the activity's views
    // are released.
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.tv_settings_person = null;
    target.tv_settings_cert = null;
    target.tv_settings_security = null;
    target.tv_settings_rating = null;
    target.tv_state = null;
    target.tv_settings_logout = null;

    // Removing the listeners stops these views from holding references to the cleared activity.
    personView.setOnClickListener(null);
    personView = null;
    certView.setOnClickListener(null);
    certView = null;
    securityView.setOnClickListener(null);
    securityView = null;
    ratingView.setOnClickListener(null);
    ratingView = null;
      logoutView.setOnClickListener(null);
      logoutView = null;
  }
}
