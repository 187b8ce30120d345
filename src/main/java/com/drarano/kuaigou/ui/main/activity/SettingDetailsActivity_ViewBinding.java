/*
 * Connects SettingDetailsActivity to its layout. It finds the title, the three clickable rows for
 * avatar, nickname and sex, and the nickname, sex and avatar display views, and assigns each one
 * to the activity's field. Each row gets a debouncing listener that forwards to
 * SettingDetailsActivity.onClick. The rows are kept here so unbind can detach those listeners.
 * unbind nulls every field and throws if it is called a second time.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.RxTitle;

public class SettingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private SettingDetailsActivity target;

  /**
   * These view references are kept only so unbind can remove the click listeners.
   */
  private View headView;
  private View nickView;
  private View sexView;

  public SettingDetailsActivity_ViewBinding(SettingDetailsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RxTitle.class);

    View view;
    // A required lookup fails with a message naming the field if the id is missing from
    // activity_setting_detail.
    view = Utils.findRequiredView(source, R.id.fl_settings_head, "field 'fl_settings_head' and method 'onClick'");
    target.fl_settings_head = Utils.castView(view, R.id.fl_settings_head, "field 'fl_settings_head'", FrameLayout.class);
    headView = view;
    // Debouncing ignores a repeated tap that arrives before the previous click is dispatched, so
    // one quick double tap does not open the permission request or a sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.fl_settings_nick, "field 'fl_settings_nick' and method 'onClick'");
    target.fl_settings_nick = Utils.castView(view, R.id.fl_settings_nick, "field 'fl_settings_nick'", FrameLayout.class);
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.fl_settings_sex, "field 'fl_settings_sex' and method 'onClick'");
    target.fl_settings_sex = Utils.castView(view, R.id.fl_settings_sex, "field 'fl_settings_sex'", FrameLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    // These display-only views are bound by type with no listener and are not kept for unbind.
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_settings_nick, "field 'tv_nick'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_settings_sex, "field 'tv_sex'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_setting_head, "field 'iv_head'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.fl_settings_head = null;
    target.fl_settings_nick = null;
    target.fl_settings_sex = null;
    target.tv_nick = null;
    target.tv_sex = null;
    target.iv_head = null;

    // Detaching the listeners stops the rows from calling into the cleared activity.
    headView.setOnClickListener(null);
    headView = null;
    nickView.setOnClickListener(null);
    nickView = null;
    sexView.setOnClickListener(null);
    sexView = null;
  }
}
