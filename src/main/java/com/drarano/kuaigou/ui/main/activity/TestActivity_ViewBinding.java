/*
 * Connects the TestActivity layout to its fields. The constructor looks up seventeen views by id,
 * casts them to Button and stores them in the activity's btn_ fields, and stores one TextView in
 * tv_content. It gives each button, plus one view that has no field, a debouncing click listener
 * that forwards to the activity's onClick. Every clickable view is also kept in a private field so
 * that unbind can take its listener off again. The constructor runs once on an inflated layout,
 * and unbind may be called only once after that.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TestActivity target;

  /**
   * This and the following View fields hold each clicked view only so unbind can remove its
   * listener; nothing else reads them.
   */
  private View codeView;

  private View loginView;

  private View loginTwoView;

  private View settingView;

  private View userView;

  private View goodsView;

  private View followView;

  private View fansView;

  private View detailsView;

  private View loginDetailsView;

  private View jumpView;

  private View anchorView;

  private View createView;

  private View rtmpView;

  private View closeView;

  private View infoView;

  private View mainView;

  private View jpushView;

  /**
   * All lookups run against source, which must already contain every id used below; a missing id
   * or a view of another type throws at once and leaves the activity partly bound.
   */
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    // Reused for every lookup, so each listener is attached and each private field filled before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws if btn_test_code is absent, and the quoted description is what
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.btn_test_code, "field 'btn_code' and method 'onClick'");
    // castView throws if the found view is not a Button, naming btn_code in the message.
    target.btn_code = Utils.castView(view, R.id.btn_test_code, "field 'btn_code'", Button.class);
    codeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap runs onClick once; the clicked view p0 is passed through, so onClick has to tell
    // the buttons apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each button follows the same pattern: look it up, cast it, remember it for unbind, then
    // attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_test_login_one, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_test_login_one, "field 'btn_login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_login_two, "field 'btn_login_two' and method 'onClick'");
    target.btn_login_two = Utils.castView(view, R.id.btn_test_login_two, "field 'btn_login_two'", Button.class);
    loginTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_jump_setting, "field 'btn_setting' and method 'onClick'");
    target.btn_setting = Utils.castView(view, R.id.btn_test_jump_setting, "field 'btn_setting'", Button.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field and id names differ here: btn_test_renew is bound to btn_user and userView.
    view = Utils.findRequiredView(source, R.id.btn_test_renew, "field 'btn_user' and method 'onClick'");
    target.btn_user = Utils.castView(view, R.id.btn_test_renew, "field 'btn_user'", Button.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_goods, "field 'btn_goods' and method 'onClick'");
    target.btn_goods = Utils.castView(view, R.id.btn_test_goods, "field 'btn_goods'", Button.class);
    goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_follow, "field 'btn_follow' and method 'onClick'");
    target.btn_follow = Utils.castView(view, R.id.btn_test_follow, "field 'btn_follow'", Button.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_fans, "field 'btn_fans' and method 'onClick'");
    target.btn_fans = Utils.castView(view, R.id.btn_test_fans, "field 'btn_fans'", Button.class);
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_user_details, "field 'btn_details' and method 'onClick'");
    target.btn_details = Utils.castView(view, R.id.btn_test_user_details, "field 'btn_details'", Button.class);
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_user_log_details, "field 'btn_login_details' and method 'onClick'");
    target.btn_login_details = Utils.castView(view, R.id.btn_test_user_log_details, "field 'btn_login_details'", Button.class);
    loginDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id starts with tv_, but castView checks the real class, so this view in the layout must
    // be a Button or a subclass for btn_jump to bind.
    view = Utils.findRequiredView(source, R.id.tv_test_verify, "field 'btn_jump' and method 'onClick'");
    target.btn_jump = Utils.castView(view, R.id.tv_test_verify, "field 'btn_jump'", Button.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_anchor, "field 'btn_anchor' and method 'onClick'");
    target.btn_anchor = Utils.castView(view, R.id.btn_test_anchor, "field 'btn_anchor'", Button.class);
    anchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_create, "field 'btn_create' and method 'onClick'");
    target.btn_create = Utils.castView(view, R.id.btn_test_create, "field 'btn_create'", Button.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_rtmp, "field 'btn_rtmp' and method 'onClick'");
    target.btn_rtmp = Utils.castView(view, R.id.btn_test_rtmp, "field 'btn_rtmp'", Button.class);
    rtmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_close, "field 'btn_close' and method 'onClick'");
    target.btn_close = Utils.castView(view, R.id.btn_test_close, "field 'btn_close'", Button.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is likewise cast to Button despite its tv_ id, so a plain TextView there would
    // make castView throw.
    view = Utils.findRequiredView(source, R.id.tv_test_anchor_info, "field 'btn_info' and method 'onClick'");
    target.btn_info = Utils.castView(view, R.id.tv_test_anchor_info, "field 'btn_info'", Button.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_jump_main, "field 'btn_main' and method 'onClick'");
    target.btn_main = Utils.castView(view, R.id.btn_test_jump_main, "field 'btn_main'", Button.class);
    mainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_content gets no listener, so it has no private View field and unbind only clears the
    // activity's reference.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_test_content, "field 'tv_content'", TextView.class);
    // btn_test_jpush has no activity field, only a click binding, so jpushView is the only stored
    // reference to it and unbind uses it.
    view = Utils.findRequiredView(source, R.id.btn_test_jpush, "method 'onClick'");
    jpushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first; a second call finds null and throws
    // IllegalStateException instead of clearing twice.
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference this binding wrote into the activity, including tv_content.
    target.btn_code = null;
    target.btn_login = null;
    target.btn_login_two = null;
    target.btn_setting = null;
    target.btn_user = null;
    target.btn_goods = null;
    target.btn_follow = null;
    target.btn_fans = null;
    target.btn_details = null;
    target.btn_login_details = null;
    target.btn_jump = null;
    target.btn_anchor = null;
    target.btn_create = null;
    target.btn_rtmp = null;
    target.btn_close = null;
    target.btn_info = null;
    target.btn_main = null;
    target.tv_content = null;

    // Each listener is an anonymous class holding the final target, so removing it stops the views
    // from keeping the activity reachable and from calling onClick after unbinding.
    codeView.setOnClickListener(null);
    codeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    loginTwoView.setOnClickListener(null);
    loginTwoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    userView.setOnClickListener(null);
    userView = null;
    goodsView.setOnClickListener(null);
    goodsView = null;
    followView.setOnClickListener(null);
    followView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
    loginDetailsView.setOnClickListener(null);
    loginDetailsView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
    anchorView.setOnClickListener(null);
    anchorView = null;
    createView.setOnClickListener(null);
    createView = null;
    rtmpView.setOnClickListener(null);
    rtmpView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    mainView.setOnClickListener(null);
    mainView = null;
    // jpushView is cleared too, even though no activity field was set for it.
    jpushView.setOnClickListener(null);
    jpushView = null;
  }
}
