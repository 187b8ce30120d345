/*
 * Connects WatchLiveActivity's layout views to the activity's fields and sends clicks from seven
 * of them to onViewClicked, following Butter Knife's Unbinder contract. The constructor finds each
 * view by id under the given root, casts it and stores it on the activity. For each clickable view
 * it also keeps the View privately and attaches a listener. unbind may be called only once after a
 * successful construction: it nulls every bound activity field and removes the seven listeners.
 */
package com.drarano.kuaigou.ui.live.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

import nativeInterface.playerView;

/**
 * Watch直播ViewBinding
 */
public class WatchLiveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind. unbind sets it to null and uses that
   * null to detect a second call.
   */
  private WatchLiveActivity target;

  /**
   * This and the following View fields keep the clickable views themselves, so unbind can still
   * remove their listeners after it has nulled the activity's own references.
   */
  private View viewPause;

  private View viewStart;

  private View viewScale;

  private View viewMute;

  private View viewTimeshift;

  private View viewCloseAddFollow;

  private View viewCloseLive;

  /**
   * Every id is looked up under source. A missing id or a wrong view type throws
   * IllegalStateException from Butter Knife, leaving only the fields assigned before the failing
   * lookup.
   */
  public WatchLiveActivity_ViewBinding(final WatchLiveActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error message raised when the id is absent or has
    // another type.
    target.seekbar_buffer = Utils.findRequiredViewAsType(source, R.id.seekbar_buffer, "field 'seekbar_buffer'", SeekBar.class);
    target.seekbar_progress = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'seekbar_progress'", SeekBar.class);
    // The view is found as a plain View first, so the same instance can be cast into the field,
    // saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.pause, "field 'pause' and method 'onViewClicked'");
    target.pause = Utils.castView(view, R.id.pause, "field 'pause'", Button.class);
    viewPause = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind detaches it. DebouncingOnClickListener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // start, scale, mute and timeshift repeat the find, cast, save and listen sequence. All five
    // buttons call the same onViewClicked, which can tell them apart only by the View it receives.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", Button.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scale, "field 'scale' and method 'onViewClicked'");
    target.scale = Utils.castView(view, R.id.scale, "field 'scale'", Button.class);
    viewScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mute, "field 'mute' and method 'onViewClicked'");
    target.mute = Utils.castView(view, R.id.mute, "field 'mute'", Button.class);
    viewMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeshift, "field 'timeshift' and method 'onViewClicked'");
    target.timeshift = Utils.castView(view, R.id.timeshift, "field 'timeshift'", Button.class);
    viewTimeshift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // playerView comes from the nativeInterface package. The lookup fails here if the layout
    // declares an unrelated class for this id.
    target.playerview = Utils.findRequiredViewAsType(source, R.id.playerview, "field 'playerview'", playerView.class);
    target.view_fragment = Utils.findRequiredViewAsType(source, R.id.view_fragment, "field 'view_fragment'", FrameLayout.class);
    target.start_live_gif = Utils.findRequiredViewAsType(source, R.id.start_live_gif, "field 'start_live_gif'", ImageView.class);
    target.close_layout = Utils.findRequiredViewAsType(source, R.id.close_layout, "field 'close_layout'", ConstraintLayout.class);
    target.close_head_Image = Utils.findRequiredViewAsType(source, R.id.close_head_Image, "field 'close_head_Image'", ImageView.class);
    target.close_nick = Utils.findRequiredViewAsType(source, R.id.close_nick, "field 'close_nick'", TextView.class);
    // Of the close_ views, only close_add_follow and close_live get listeners. The others are only
    // assigned.
    view = Utils.findRequiredView(source, R.id.close_add_follow, "field 'close_add_follow' and method 'onViewClicked'");
    target.close_add_follow = Utils.castView(view, R.id.close_add_follow, "field 'close_add_follow'", ImageView.class);
    viewCloseAddFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.close_like = Utils.findRequiredViewAsType(source, R.id.close_like, "field 'close_like'", TextView.class);
    target.close_person = Utils.findRequiredViewAsType(source, R.id.close_person, "field 'close_person'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_live, "field 'close_live' and method 'onViewClicked'");
    target.close_live = Utils.castView(view, R.id.close_live, "field 'close_live'", ImageView.class);
    viewCloseLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.close_background = Utils.findRequiredViewAsType(source, R.id.close_background, "field 'close_background'", ImageView.class);
    // None of the dialog_ views get a click listener from this class, including dialog_live_close
    // and dialog_live_follow.
    target.dialog_follow_layout = Utils.findRequiredViewAsType(source, R.id.dialog_follow_layout, "field 'dialog_follow_layout'", RelativeLayout.class);
    target.dialog_live_head = Utils.findRequiredViewAsType(source, R.id.dialog_live_head, "field 'dialog_live_head'", ImageView.class);
    target.dialog_live_nick = Utils.findRequiredViewAsType(source, R.id.dialog_live_nick, "field 'dialog_live_nick'", TextView.class);
    target.dialog_live_close = Utils.findRequiredViewAsType(source, R.id.dialog_live_close, "field 'dialog_live_close'", ImageView.class);
    target.dialog_live_ike = Utils.findRequiredViewAsType(source, R.id.dialog_live_ike, "field 'dialog_live_ike'", TextView.class);
    target.dialog_live_person = Utils.findRequiredViewAsType(source, R.id.dialog_live_person, "field 'dialog_live_person'", TextView.class);
    target.dialog_live_follow = Utils.findRequiredViewAsType(source, R.id.dialog_live_follow, "field 'dialog_live_follow'", TextView.class);
    target.dialog_clickable = Utils.findRequiredViewAsType(source, R.id.dialog_clickable, "field 'dialog_clickable'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the rest of the method can still
    // reach the activity.
    WatchLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 26 activity fields the constructor set. Reading any of them after unbind yields
    // null.
    target.seekbar_buffer = null;
    target.seekbar_progress = null;
    target.pause = null;
    target.start = null;
    target.scale = null;
    target.mute = null;
    target.timeshift = null;
    target.playerview = null;
    target.view_fragment = null;
    target.start_live_gif = null;
    target.close_layout = null;
    target.close_head_Image = null;
    target.close_nick = null;
    target.close_add_follow = null;
    target.close_like = null;
    target.close_person = null;
    target.close_live = null;
    target.close_background = null;
    target.dialog_follow_layout = null;
    target.dialog_live_head = null;
    target.dialog_live_nick = null;
    target.dialog_live_close = null;
    target.dialog_live_ike = null;
    target.dialog_live_person = null;
    target.dialog_live_follow = null;
    target.dialog_clickable = null;

    // Removing each listener drops the captured activity from that view. The saved View fields are
    // used here because the activity's own fields were just nulled, and all seven are set whenever
    // the constructor completed.
    viewPause.setOnClickListener(null);
    viewPause = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewScale.setOnClickListener(null);
    viewScale = null;
    viewMute.setOnClickListener(null);
    viewMute = null;
    viewTimeshift.setOnClickListener(null);
    viewTimeshift = null;
    viewCloseAddFollow.setOnClickListener(null);
    viewCloseAddFollow = null;
    viewCloseLive.setOnClickListener(null);
    viewCloseLive = null;
  }
}
