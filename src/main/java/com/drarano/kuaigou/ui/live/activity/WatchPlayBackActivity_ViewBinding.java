/*
 * Binds WatchPlayBackActivity's layout views to its fields and sends clicks from eleven views to
 * the activity's single onClick, under Butter Knife's Unbinder contract. The constructor finds
 * each view under the given root by id, casts it and stores it. For each clickable view it also
 * saves the View privately and attaches a debouncing listener. One clickable view, the player
 * container, gets a listener but no activity field. unbind, callable once, nulls the 29 activity
 * fields and detaches all eleven listeners.
 */
package com.drarano.kuaigou.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.widget.PeriscopeLayout;

import nativeInterface.playerView;

/**
 * 回放播放ViewBinding
 */
public class WatchPlayBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which detects a repeat call by finding it
   * null.
   */
  private WatchPlayBackActivity target;

  /**
   * These View fields mirror the clickable views, so unbind can remove their listeners even after
   * the activity's fields are nulled.
   */
  private View viewIvPlay;

  private View viewLiveHeadImg;

  private View viewAddFollow;

  private View viewLiveClose;

  private View viewWatchLike;

  private View viewDialogLiveClose;

  private View viewDialogLiveFollow;

  private View viewDialogClickable;

  private View viewLiveGoodsTableLayout;

  private View viewLiveGoodsShow;

  /**
   * This is the only reference to the player container view, since the activity has no field for
   * it. unbind depends on it to detach that listener.
   */
  private View viewPlayerViewContainer;

  /**
   * Lookups run in order. A missing id or mismatched type throws IllegalStateException from Butter
   * Knife, so earlier fields stay assigned and later ones are left untouched.
   */
  public WatchPlayBackActivity_ViewBinding(final WatchPlayBackActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field only for the error message.
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.popLayout, "field 'popLayout'", RelativeLayout.class);
    // The field name and id differ: mPlayView is filled from R.id.playerview. A change to that id
    // in the layout affects this line, not anything named after mPlayView.
    target.mPlayView = Utils.findRequiredViewAsType(source, R.id.playerview, "field 'mPlayView'", playerView.class);
    // Clickable views are found as a plain View first, so the same instance can be cast into the
    // field, kept in a private field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    viewIvPlay = view;
    // The anonymous listener captures target, so while it is registered the view keeps the
    // activity reachable. All eleven listeners forward to one onClick, which has only the clicked
    // View to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // screenSeekBar is only assigned here; this class registers no listener on it.
    target.screenSeekBar = Utils.findRequiredViewAsType(source, R.id.screenSeekBar, "field 'screenSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.live_headImg, "field 'live_headImg' and method 'onClick'");
    target.live_headImg = Utils.castView(view, R.id.live_headImg, "field 'live_headImg'", ImageView.class);
    viewLiveHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_follow, "field 'add_follow' and method 'onClick'");
    target.add_follow = Utils.castView(view, R.id.add_follow, "field 'add_follow'", TextView.class);
    viewAddFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.live_compere_name = Utils.findRequiredViewAsType(source, R.id.live_compere_name, "field 'live_compere_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_close, "field 'live_close' and method 'onClick'");
    target.live_close = Utils.castView(view, R.id.live_close, "field 'live_close'", ImageView.class);
    viewLiveClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.start_live_gif = Utils.findRequiredViewAsType(source, R.id.start_live_gif, "field 'start_live_gif'", ImageView.class);
    target.tv_duration_time = Utils.findRequiredViewAsType(source, R.id.tv_duration_time, "field 'tv_duration_time'", TextView.class);
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.watch_like, "field 'watch_like' and method 'onClick'");
    target.watch_like = Utils.castView(view, R.id.watch_like, "field 'watch_like'", ImageView.class);
    viewWatchLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // PeriscopeLayout is a project widget. The cast fails at bind time if the layout declares an
    // unrelated class for heart_bubble_view.
    target.heartBubbleView = Utils.findRequiredViewAsType(source, R.id.heart_bubble_view, "field 'heartBubbleView'", PeriscopeLayout.class);
    target.watch_bottom_layout = Utils.findRequiredViewAsType(source, R.id.watch_bottom_layout, "field 'watch_bottom_layout'", RelativeLayout.class);
    target.dialog_follow_layout = Utils.findRequiredViewAsType(source, R.id.dialog_follow_layout, "field 'dialog_follow_layout'", RelativeLayout.class);
    target.dialog_live_head = Utils.findRequiredViewAsType(source, R.id.dialog_live_head, "field 'dialog_live_head'", ImageView.class);
    target.dialog_live_nick = Utils.findRequiredViewAsType(source, R.id.dialog_live_nick, "field 'dialog_live_nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_live_close, "field 'dialog_live_close' and method 'onClick'");
    target.dialog_live_close = Utils.castView(view, R.id.dialog_live_close, "field 'dialog_live_close'", ImageView.class);
    viewDialogLiveClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dialog_live_ike = Utils.findRequiredViewAsType(source, R.id.dialog_live_ike, "field 'dialog_live_ike'", TextView.class);
    target.dialog_live_person = Utils.findRequiredViewAsType(source, R.id.dialog_live_person, "field 'dialog_live_person'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_live_follow, "field 'dialog_live_follow' and method 'onClick'");
    target.dialog_live_follow = Utils.castView(view, R.id.dialog_live_follow, "field 'dialog_live_follow'", TextView.class);
    viewDialogLiveFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // dialog_clickable takes clicks itself, unlike dialog_follow_layout, which is only assigned.
    view = Utils.findRequiredView(source, R.id.dialog_clickable, "field 'dialog_clickable' and method 'onClick'");
    target.dialog_clickable = Utils.castView(view, R.id.dialog_clickable, "field 'dialog_clickable'", RelativeLayout.class);
    viewDialogClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_goods_table_layout, "field 'live_goods_table_layout' and method 'onClick'");
    target.live_goods_table_layout = Utils.castView(view, R.id.live_goods_table_layout, "field 'live_goods_table_layout'", RelativeLayout.class);
    viewLiveGoodsTableLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.goods_num = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goods_num'", TextView.class);
    // pause_layout is cast to ImageView, so the layout must declare an ImageView or a subclass for
    // this id.
    target.pause_layout = Utils.findRequiredViewAsType(source, R.id.pause_layout, "field 'pause_layout'", ImageView.class);
    // live_goods_show gets its own listener, while the live_show_goods_ views bound after it are
    // only assigned.
    view = Utils.findRequiredView(source, R.id.live_goods_show, "field 'live_goods_show' and method 'onClick'");
    target.live_goods_show = Utils.castView(view, R.id.live_goods_show, "field 'live_goods_show'", LinearLayout.class);
    viewLiveGoodsShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // RoundedImageView comes from the makeramen library, and the view must be of that type or a
    // subclass.
    target.live_show_goods_head = Utils.findRequiredViewAsType(source, R.id.live_show_goods_head, "field 'live_show_goods_head'", RoundedImageView.class);
    target.live_show_goods_name = Utils.findRequiredViewAsType(source, R.id.live_show_goods_name, "field 'live_show_goods_name'", TextView.class);
    target.live_show_goods_price = Utils.findRequiredViewAsType(source, R.id.live_show_goods_price, "field 'live_show_goods_price'", TextView.class);
    // No field is assigned here, because the description names only the method. The view is
    // reachable only through viewPlayerViewContainer.
    view = Utils.findRequiredView(source, R.id.playerviewcontainner, "method 'onClick'");
    viewPlayerViewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WatchPlayBackActivity target = this.target;
    // A repeat call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the 29 activity fields set in the constructor. The container view has no activity
    // field to clear.
    target.popLayout = null;
    target.mPlayView = null;
    target.iv_play = null;
    target.screenSeekBar = null;
    target.live_headImg = null;
    target.add_follow = null;
    target.live_compere_name = null;
    target.live_close = null;
    target.start_live_gif = null;
    target.tv_duration_time = null;
    target.tv_current_time = null;
    target.watch_like = null;
    target.heartBubbleView = null;
    target.watch_bottom_layout = null;
    target.dialog_follow_layout = null;
    target.dialog_live_head = null;
    target.dialog_live_nick = null;
    target.dialog_live_close = null;
    target.dialog_live_ike = null;
    target.dialog_live_person = null;
    target.dialog_live_follow = null;
    target.dialog_clickable = null;
    target.live_goods_table_layout = null;
    target.goods_num = null;
    target.pause_layout = null;
    target.live_goods_show = null;
    target.live_show_goods_head = null;
    target.live_show_goods_name = null;
    target.live_show_goods_price = null;

    // Each removal drops the captured activity from that view's listener. All eleven saved views
    // are non-null here whenever the constructor completed.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewLiveHeadImg.setOnClickListener(null);
    viewLiveHeadImg = null;
    viewAddFollow.setOnClickListener(null);
    viewAddFollow = null;
    viewLiveClose.setOnClickListener(null);
    viewLiveClose = null;
    viewWatchLike.setOnClickListener(null);
    viewWatchLike = null;
    viewDialogLiveClose.setOnClickListener(null);
    viewDialogLiveClose = null;
    viewDialogLiveFollow.setOnClickListener(null);
    viewDialogLiveFollow = null;
    viewDialogClickable.setOnClickListener(null);
    viewDialogClickable = null;
    viewLiveGoodsTableLayout.setOnClickListener(null);
    viewLiveGoodsTableLayout = null;
    viewLiveGoodsShow.setOnClickListener(null);
    viewLiveGoodsShow = null;
    // The container is cleared last. Since it has no activity field, this saved reference is the
    // only way to detach its listener.
    viewPlayerViewContainer.setOnClickListener(null);
    viewPlayerViewContainer = null;
  }
}
