/*
 * Binds the cash detail screen's views into a CashDetailActivity. The constructor looks up each
 * view by id in source and assigns it to the target's field. It also wires the back icon and the
 * right title text to the activity's single onClick. unbind reverses all of this and may run only
 * once after construction, since a second call finds target already cleared and throws. The fields
 * from tv_create_time onward only display data and get no listener.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class CashDetailActivity_ViewBinding implements Unbinder {
  private CashDetailActivity target;

  /**
   * Kept beside target so unbind can still detach this view's listener after the target reference
   * has been cleared.
   */
  private View viewIvTitleBack;

  private View viewTvTitleRight;

  public CashDetailActivity_ViewBinding(final CashDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type. A layout missing any of these ids therefore fails at bind time rather than
    // later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    viewIvTitleBack = view;
    // Both clickable views call the same target.onClick, which has to tell them apart by view id.
    // The debouncing listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_create_time2 = Utils.findRequiredViewAsType(source, R.id.tv_create_time2, "field 'tv_create_time2'", TextView.class);
    target.tv_deal_status = Utils.findRequiredViewAsType(source, R.id.tv_deal_status, "field 'tv_deal_status'", TextView.class);
    target.tv_deal_time = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tv_deal_time'", TextView.class);
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.rec_account = Utils.findRequiredViewAsType(source, R.id.rec_account, "field 'rec_account'", TextView.class);
    target.trade_no = Utils.findRequiredViewAsType(source, R.id.trade_no, "field 'trade_no'", TextView.class);
    target.tv_poundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'tv_poundage'", TextView.class);
    target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
    target.tv_failure = Utils.findRequiredViewAsType(source, R.id.tv_failure, "field 'tv_failure'", TextView.class);
  }

  @Override
  public void unbind() {
    CashDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields marks the binding as spent, so a repeated unbind
    // throws instead of running again.
    this.target = null;

    target.tv_title = null;
    target.iv_title_back = null;
    target.tv_title_right = null;
    target.tv_create_time = null;
    target.tv_create_time2 = null;
    target.tv_deal_status = null;
    target.tv_deal_time = null;
    target.iv_result = null;
    target.tv_balance = null;
    target.rec_account = null;
    target.trade_no = null;
    target.tv_poundage = null;
    target.tv_success = null;
    target.tv_failure = null;

    // Removing the listeners stops the views from holding anonymous listeners that still reference
    // the activity.
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
  }
}
