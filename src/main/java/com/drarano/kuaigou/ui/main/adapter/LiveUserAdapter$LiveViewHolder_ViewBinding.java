/*
 * Binds the six views of a LiveUserAdapter row holder by id from the row view: avatar, name, live
 * status, follow button, fan count and root layout. unbind releases them again. Each lookup throws
 * if its id is absent or of another type, so item_user_info must contain all six. A second unbind
 * throws IllegalStateException because the first nulls target before clearing the fields.
 */
package com.drarano.kuaigou.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

public class LiveUserAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  private LiveUserAdapter.LiveViewHolder target;

  public LiveUserAdapter$LiveViewHolder_ViewBinding(LiveUserAdapter.LiveViewHolder target,
      View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveUserAdapter.LiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.name = null;
    target.tv_status = null;
    target.tv_follow = null;
    target.tv_fans = null;
    target.ll_main = null;
  }
}
