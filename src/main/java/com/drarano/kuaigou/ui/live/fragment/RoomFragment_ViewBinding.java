/*
 * Binds RoomFragment's view fields to views found under a source view, then clears them again. The
 * constructor looks up each id in source and casts the view to the field's declared type. unbind
 * later nulls every field it set, so the fragment holds no view references once its views are
 * gone. The two must run in that order, once each, because a second unbind throws.
 */
package com.drarano.kuaigou.ui.live.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.LiveChatEditText;
import com.drarano.kuaigou.widget.PeriscopeLayout;

public class RoomFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set by the constructor and nulled by unbind, which treats null as its
   * already-unbound marker.
   */
  private RoomFragment target;

  /**
   * Every lookup is required: if an id is missing from source, or its view is not of the expected
   * class, Utils throws and the quoted field name appears in the error. A layout change to any of
   * these ids must be matched by the fragment's field types.
   */
  public RoomFragment_ViewBinding(RoomFragment target, View source) {
    this.target = target;

    target.live_headImg = Utils.findRequiredViewAsType(source, R.id.live_headImg, "field 'live_headImg'", ImageView.class);
    target.live_compere_name = Utils.findRequiredViewAsType(source, R.id.live_compere_name, "field 'live_compere_name'", TextView.class);
    target.live_watch_num = Utils.findRequiredViewAsType(source, R.id.live_watch_num, "field 'live_watch_num'", TextView.class);
    target.add_follow = Utils.findRequiredViewAsType(source, R.id.add_follow, "field 'add_follow'", TextView.class);
    target.live_close = Utils.findRequiredViewAsType(source, R.id.live_close, "field 'live_close'", ImageView.class);
    target.live_welcome = Utils.findRequiredViewAsType(source, R.id.live_welcome, "field 'live_welcome'", TextView.class);
    target.live_room = Utils.findRequiredViewAsType(source, R.id.live_room, "field 'live_room'", RecyclerView.class);
    target.live_below_layout = Utils.findRequiredViewAsType(source, R.id.live_below_layout, "field 'live_below_layout'", LinearLayout.class);
    target.live_bottom_layout = Utils.findRequiredViewAsType(source, R.id.live_bottom_layout, "field 'live_bottom_layout'", LinearLayout.class);
    target.live_edit = Utils.findRequiredViewAsType(source, R.id.live_edit, "field 'live_edit'", TextView.class);
    target.watch_edit = Utils.findRequiredViewAsType(source, R.id.watch_edit, "field 'watch_edit'", TextView.class);
    target.live_goods_show = Utils.findRequiredViewAsType(source, R.id.live_goods_show, "field 'live_goods_show'", LinearLayout.class);
    // live_show_goods_head is cast to RoundedImageView rather than plain ImageView, so the layout
    // must use that widget class for this id.
    target.live_show_goods_head = Utils.findRequiredViewAsType(source, R.id.live_show_goods_head, "field 'live_show_goods_head'", RoundedImageView.class);
    target.live_show_goods_name = Utils.findRequiredViewAsType(source, R.id.live_show_goods_name, "field 'live_show_goods_name'", TextView.class);
    target.live_show_goods_price = Utils.findRequiredViewAsType(source, R.id.live_show_goods_price, "field 'live_show_goods_price'", TextView.class);
    target.live_goods_table = Utils.findRequiredViewAsType(source, R.id.live_goods_table, "field 'live_goods_table'", ImageView.class);
    target.goods_num = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goods_num'", TextView.class);
    target.click_to_close_edit = Utils.findRequiredViewAsType(source, R.id.click_to_close_edit, "field 'click_to_close_edit'", RelativeLayout.class);
    target.watch_live_user_panel = Utils.findRequiredViewAsType(source, R.id.watch_live_user_panel, "field 'watch_live_user_panel'", LinearLayout.class);
    target.watch_live_chat = Utils.findRequiredViewAsType(source, R.id.watch_live_chat, "field 'watch_live_chat'", LinearLayout.class);
    target.watch_like = Utils.findRequiredViewAsType(source, R.id.watch_like, "field 'watch_like'", ImageView.class);
    // The field name heartBubbleView differs from its id heart_bubble_view; the quoted string
    // names the field, so errors point at the Java side.
    target.heartBubbleView = Utils.findRequiredViewAsType(source, R.id.heart_bubble_view, "field 'heartBubbleView'", PeriscopeLayout.class);
    target.cancel_EditText = Utils.findRequiredViewAsType(source, R.id.cancel_EditText, "field 'cancel_EditText'", LinearLayout.class);
    // live_chat_edit must be a LiveChatEditText in the layout, a custom widget from the app's own
    // widget package.
    target.live_chat_edit = Utils.findRequiredViewAsType(source, R.id.live_chat_edit, "field 'live_chat_edit'", LiveChatEditText.class);
    target.live_input = Utils.findRequiredViewAsType(source, R.id.live_input, "field 'live_input'", TextView.class);
    target.create_live_user_panel = Utils.findRequiredViewAsType(source, R.id.create_live_user_panel, "field 'create_live_user_panel'", LinearLayout.class);
    target.live_chat = Utils.findRequiredViewAsType(source, R.id.live_chat, "field 'live_chat'", LinearLayout.class);
    target.live_beauty = Utils.findRequiredViewAsType(source, R.id.live_beauty, "field 'live_beauty'", TextView.class);
    target.live_camare_choose = Utils.findRequiredViewAsType(source, R.id.live_camare_choose, "field 'live_camare_choose'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the field can be cleared before the views are released; from here
    // on any second call sees null and throws.
    RoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields mirror the constructor's assignments one to one; a field added there must
    // be added here too, or the fragment keeps a reference to the old view.
    target.live_headImg = null;
    target.live_compere_name = null;
    target.live_watch_num = null;
    target.add_follow = null;
    target.live_close = null;
    target.live_welcome = null;
    target.live_room = null;
    target.live_below_layout = null;
    target.live_bottom_layout = null;
    target.live_edit = null;
    target.watch_edit = null;
    target.live_goods_show = null;
    target.live_show_goods_head = null;
    target.live_show_goods_name = null;
    target.live_show_goods_price = null;
    target.live_goods_table = null;
    target.goods_num = null;
    target.click_to_close_edit = null;
    target.watch_live_user_panel = null;
    target.watch_live_chat = null;
    target.watch_like = null;
    target.heartBubbleView = null;
    target.cancel_EditText = null;
    target.live_chat_edit = null;
    target.live_input = null;
    target.create_live_user_panel = null;
    target.live_chat = null;
    target.live_beauty = null;
    target.live_camare_choose = null;
  }
}
