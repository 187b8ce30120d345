/*
 * Binds CertificationActivity's state icon, content text, action button, title text and RxTitle
 * bar from source by id, and routes taps on the action button to the activity's onClick. The back
 * arrow is not wired here; the activity attaches it through titleBar in initData, so this binding
 * must run first. unbind nulls the fields, detaches the button listener, and throws on a repeated
 * call.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.RxTitle;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View viewTvCertStart;

  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_cert_state, "field 'iv_state'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_cert_content, "field 'tv_content'", TextView.class);
    // The field is tv_comit while the id is tv_cert_start. The activity's onClick switches on this
    // id, so the two must stay paired.
    view = Utils.findRequiredView(source, R.id.tv_cert_start, "field 'tv_comit' and method 'onClick'");
    target.tv_comit = Utils.castView(view, R.id.tv_cert_start, "field 'tv_comit'", TextView.class);
    viewTvCertStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_cert_title, "field 'tv_title'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", RxTitle.class);
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_state = null;
    target.tv_content = null;
    target.tv_comit = null;
    target.tv_title = null;
    target.titleBar = null;

    // The action button is the only view given a listener, so it is the only one detached here.
    viewTvCertStart.setOnClickListener(null);
    viewTvCertStart = null;
  }
}
