/*
 * Connects ChooseGoodsActivity's view fields to the views in its layout, and detaches them again.
 * The constructor looks up each view by id under the given root view, and unbind clears the
 * fields. The constructor must run before the activity reads these fields, and unbind may run only
 * once.
 */
package com.drarano.kuaigou.ui.live.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.RxTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseGoodsActivity_ViewBinding implements Unbinder {
  private ChooseGoodsActivity target;

  public ChooseGoodsActivity_ViewBinding(ChooseGoodsActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the given class; the
    // quoted field name goes into that error message. The goods list here is bound as a plain
    // RecyclerView.
    target.activity_live_goods_title = Utils.findRequiredViewAsType(source, R.id.activity_live_goods_title, "field 'activity_live_goods_title'", RxTitle.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.activity_live_goods, "field 'goodsList'", RecyclerView.class);
    target.choose_goods_classification = Utils.findRequiredViewAsType(source, R.id.choose_goods_classification, "field 'choose_goods_classification'", TextView.class);
    target.choose_goods_chooseNum = Utils.findRequiredViewAsType(source, R.id.choose_goods_chooseNum, "field 'choose_goods_chooseNum'", TextView.class);
    target.choose_goods_allNum = Utils.findRequiredViewAsType(source, R.id.choose_goods_allNum, "field 'choose_goods_allNum'", TextView.class);
    target.choose_goods_define = Utils.findRequiredViewAsType(source, R.id.choose_goods_define, "field 'choose_goods_define'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChooseGoodsActivity target = this.target;
    // The target is cleared before the fields, so a second call finds null and throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_live_goods_title = null;
    target.goodsList = null;
    target.choose_goods_classification = null;
    target.choose_goods_chooseNum = null;
    target.choose_goods_allNum = null;
    target.choose_goods_define = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
  }
}
