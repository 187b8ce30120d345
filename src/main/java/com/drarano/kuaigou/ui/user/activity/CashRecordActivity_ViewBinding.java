/*
 * Binds CashRecordActivity's title text, back icon, record list and empty-state text from source
 * by id, and wires the back icon to the activity's onClick. unbind nulls those fields, detaches
 * that listener, and throws if it is called a second time.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.drarano.kuaigou.R;

public class CashRecordActivity_ViewBinding implements Unbinder {
  private CashRecordActivity target;

  private View viewIvTitleBack;

  public CashRecordActivity_ViewBinding(final CashRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    viewIvTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is named recyclerView, but the layout id is spelled record_recylerView, and the
    // layout must keep exactly that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.record_recylerView, "field 'recyclerView'", XRecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    CashRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_title_back = null;
    target.recyclerView = null;
    target.tv_no_data = null;

    // Only the back icon received a listener, so it is the only view that needs detaching.
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
  }
}
