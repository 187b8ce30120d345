/*
 * Wires AccountActivity's layout to its fields. Four views are plain typed lookups. The back icon
 * and the submit text are also click targets, and their clicks go to OnClick through debouncing
 * listeners. The two clickable views are kept in their own fields, so unbind can detach their
 * listeners after it nulls the activity's fields.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * The view is kept separately from target.iv_title_back because unbind nulls that field first
   * and still needs the view to remove its listener.
   */
  private View viewTitleBack;

  private View viewOnclick;

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'OnClick'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    viewTitleBack = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a fast double tap on submit
    // normally reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    // The submit text is looked up once and then cast, so one view serves both as a bound field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_onclick, "field 'tv_onclick' and method 'OnClick'");
    target.tv_onclick = Utils.castView(view, R.id.tv_onclick, "field 'tv_onclick'", TextView.class);
    viewOnclick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_title_back = null;
    target.et_name = null;
    target.et_username = null;
    target.tv_onclick = null;

    // Clearing the listeners drops the references the views hold back to the activity through the
    // captured final target.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewOnclick.setOnClickListener(null);
    viewOnclick = null;
  }
}
