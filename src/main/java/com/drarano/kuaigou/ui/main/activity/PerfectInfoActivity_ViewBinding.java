/*
 * Binds the PerfectInfoActivity views by id and sends clicks on the avatar, submit and back views
 * to its OnClick method. The constructor fills the target's fields and keeps the three clickable
 * views, so unbind can detach their listeners. unbind nulls every field and listener and can run
 * only once.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  private View avatarView;
  private View submitView;
  private View backView;

  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View view) {
    this.target = target;

    // A required lookup: if the id is missing, Utils fails at bind time with this description
    // naming the field and the method.
    View avatar = Utils.findRequiredView(view, R.id.iv_edit_data_iv_myhead, "field 'iv_edit_data_iv_myhead' and method 'OnClick'");
    target.iv_edit_data_iv_myhead = Utils.castView(avatar, R.id.iv_edit_data_iv_myhead, "field 'iv_edit_data_iv_myhead'", ImageView.class);
    avatarView = avatar;
    // DebouncingOnClickListener merges rapid repeat clicks, so a double tap on the submit view
    // reaches OnClick once.
    avatar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

    View submit = Utils.findRequiredView(view, R.id.tv_go_OnClick, "field 'tv_go_OnClick' and method 'OnClick'");
    target.tv_go_OnClick = Utils.castView(submit, R.id.tv_go_OnClick, "field 'tv_go_OnClick'", TextView.class);
    submitView = submit;
    submit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

    // et_nickname and tv_title get no listener, so a single typed lookup sets each field.
    target.et_nickname = Utils.findRequiredViewAsType(view, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);

    View back = Utils.findRequiredView(view, R.id.iv_title_back, "field 'iv_title_back' and method 'OnClick'");
    target.iv_title_back = Utils.castView(back, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    backView = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_edit_data_iv_myhead = null;
    target.tv_go_OnClick = null;
    target.et_nickname = null;
    target.tv_title = null;
    target.iv_title_back = null;

    // Each listener is removed before the view reference is dropped, because the listeners capture
    // target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
