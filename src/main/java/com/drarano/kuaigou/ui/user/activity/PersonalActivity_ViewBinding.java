/*
 * Connects PersonalActivity's fields to the layout's views by id and sends taps on the avatar, the
 * follow toggle and the back button to its single onClick method. The constructor does all the
 * wiring; unbind reverses it and can run only once per binding.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * The three views that got click listeners are kept so unbind can remove those listeners again.
   */
  private View viewHead;

  private View viewSwitch;

  private View viewBack;

  /**
   * Each required lookup fails with the quoted field description if the layout lacks that id, so
   * the layout must contain all eight views.
   */
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_personal_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = Utils.castView(view, R.id.iv_personal_head, "field 'iv_head'", ImageView.class);
    viewHead = view;
    // Debounced, so a quick burst of taps on one of these views is handled as a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four text views and the background image only need references, no listeners.
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_personal_nick, "field 'tv_nick'", TextView.class);
    target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_personal_follow, "field 'tv_follow_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_personal_fans, "field 'tv_fans_num'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_personal_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_personal_switch, "field 'iv_switch' and method 'onClick'");
    target.iv_switch = Utils.castView(view, R.id.iv_personal_switch, "field 'iv_switch'", ImageView.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_personal_background, "field 'iv_background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_personal_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_personal_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first call already cleared target.
   */
  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_nick = null;
    target.tv_follow_num = null;
    target.tv_fans_num = null;
    target.tv_desc = null;
    target.iv_switch = null;
    target.iv_background = null;
    target.iv_back = null;

    // Listeners are removed so these views no longer reach the activity through them.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
