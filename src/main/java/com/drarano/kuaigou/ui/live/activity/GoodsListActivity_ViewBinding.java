package com.drarano.kuaigou.ui.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.RxTitle;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Attaches GoodsListActivity's four view fields to views found by id under the root view, and
 * clears them in unbind, which may be called only once per binding.
 */
public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.activity_live_goods_title, "field 'title'", RxTitle.class);
    target.toChooseLayout = Utils.findRequiredViewAsType(source, R.id.activity_live_goods_toChoose_layout, "field 'toChooseLayout'", LinearLayout.class);
    target.toChoose = Utils.findRequiredViewAsType(source, R.id.activity_live_goods_choose_btn, "field 'toChoose'", TextView.class);
    // The list must be a SwipeMenuRecyclerView, because the activity installs a swipe menu creator
    // and a menu click listener on it.
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.activity_live_goods, "field 'goodsList'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // A null target marks the bindings as already cleared, so a repeated unbind throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toChooseLayout = null;
    target.toChoose = null;
    target.goodsList = null;
  }
}
