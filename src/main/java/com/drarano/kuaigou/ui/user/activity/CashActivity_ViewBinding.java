/*
 * Connects CashActivity's layout to its fields and routes clicks on four views to onClick through
 * debouncing listeners: back, the account row, submit and the record entry. The record entry has
 * no field and is looked up only for its listener. unbind nulls the nine fields and then uses the
 * saved view references to detach each listener.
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

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  /**
   * Each saved view is the only handle unbind has on its listener. By then the matching activity
   * field is already null, and cash_record never had a field.
   */
  private View viewTitleBack;

  private View viewRecAccount;

  private View viewCashOnclick;

  private View viewCashRecord;

  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The account row is both a displayed field and a click target, so it is looked up once and
    // cast, letting one view serve both roles.
    view = Utils.findRequiredView(source, R.id.tv_rec_account, "field 'tv_rec_account' and method 'onClick'");
    target.tv_rec_account = Utils.castView(view, R.id.tv_rec_account, "field 'tv_rec_account'", TextView.class);
    viewRecAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_rec_name = Utils.findRequiredViewAsType(source, R.id.tv_rec_name, "field 'tv_rec_name'", TextView.class);
    target.tv_rec_type = Utils.findRequiredViewAsType(source, R.id.tv_rec_type, "field 'tv_rec_type'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.et_balance_min = Utils.findRequiredViewAsType(source, R.id.et_balance_min, "field 'et_balance_min'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cahs_onclick, "field 'tv_cahs_onclick' and method 'onClick'");
    target.tv_cahs_onclick = Utils.castView(view, R.id.tv_cahs_onclick, "field 'tv_cahs_onclick'", TextView.class);
    viewCashOnclick = view;
    // Debouncing filters rapid repeat taps before they reach the submit branch of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    // findRequiredView throws if cash_record is missing from the layout, even though no field is
    // bound to it.
    view = Utils.findRequiredView(source, R.id.cash_record, "method 'onClick'");
    viewCashRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    // A repeated unbind throws instead of passing silently, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_title_back = null;
    target.tv_rec_account = null;
    target.tv_rec_name = null;
    target.tv_rec_type = null;
    target.tv_balance = null;
    target.et_balance_min = null;
    target.tv_cahs_onclick = null;
    target.tv_rule = null;

    // Each listener captured the final target, so removing the listeners unhooks the activity from
    // views that may outlive it.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRecAccount.setOnClickListener(null);
    viewRecAccount = null;
    viewCashOnclick.setOnClickListener(null);
    viewCashOnclick = null;
    viewCashRecord.setOnClickListener(null);
    viewCashRecord = null;
  }
}
