/*
 * Binds ChooseClassificationActivity's title and list views by id into its fields, and nulls them
 * again on unbind.
 */
package com.drarano.kuaigou.ui.live.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.RxTitle;

public class ChooseClassificationActivity_ViewBinding implements Unbinder {
  private ChooseClassificationActivity target;

  public ChooseClassificationActivity_ViewBinding(ChooseClassificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not an
    // RxTitle; the quoted field name appears in that error.
    target.activity_choose_classification_title = Utils.findRequiredViewAsType(source, R.id.activity_choose_classification_title, "field 'activity_choose_classification_title'", RxTitle.class);
    target.activity_choose_classification_list = Utils.findRequiredViewAsType(source, R.id.activity_choose_classification_list, "field 'activity_choose_classification_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseClassificationActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_choose_classification_title = null;
    target.activity_choose_classification_list = null;
  }
}
