/*
 * Wires CertificationEditActivity's views and click handler. The constructor looks up each view by
 * id, assigns it to the target's fields, and routes clicks on both images and the commit text to
 * target.onClick through debouncing listeners. unbind clears those fields and listeners once, and
 * throws if called again.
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
import com.drarano.kuaigou.widget.RxTitle;

public class CertificationEditActivity_ViewBinding implements Unbinder {
  private CertificationEditActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View backView;

  private View frontView;

  private View commitView;

  /**
   * Required lookups fail here if a view id is missing from the layout, instead of failing later
   * on use.
   */
  public CertificationEditActivity_ViewBinding(final CertificationEditActivity target, View source
      ) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_cert_name, "field 'et_name'", EditText.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_cert_id, "field 'et_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cert_front, "field 'iv_front' and method 'onClick'");
    target.iv_front = Utils.castView(view, R.id.iv_cert_front, "field 'iv_front'", ImageView.class);
    frontView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so a double tap on the commit
    // text does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cert_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_cert_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cer_comit, "field 'tv_comit' and method 'onClick'");
    target.tv_comit = Utils.castView(view, R.id.tv_cer_comit, "field 'tv_comit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", RxTitle.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_cert_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    CertificationEditActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_num = null;
    target.iv_front = null;
    target.iv_back = null;
    target.tv_comit = null;
    target.titleBar = null;
    target.tv_tips = null;

    frontView.setOnClickListener(null);
    frontView = null;
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
