/*
 * Connects the views of LaunchLiveActivity's inflated layout to its fields and later clears them.
 * The constructor looks up seventeen views by resource id inside the given source view and casts
 * each to its field's declared type. unbind() then nulls those same fields and drops the stored
 * activity. The two must run in that order. unbind() can succeed only once, since a second call
 * finds the stored target already null and throws.
 */
package com.drarano.kuaigou.ui.live.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

import nativeInterface.CameraSurfaceView;

public class LaunchLiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is kept only so unbind() can clear them, and it
   * becomes null once unbinding has run.
   */
  private LaunchLiveActivity target;

  public LaunchLiveActivity_ViewBinding(LaunchLiveActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of a different class, makes Utils throw
    // with the quoted field description in its message, so binding stops instead of leaving a
    // field null.
    target.launch_live = Utils.findRequiredViewAsType(source, R.id.launch_live, "field 'launch_live'", 
        RelativeLayout.class);
    target.launch_live_beauty = Utils.findRequiredViewAsType(source, R.id.launch_live_beauty, "field 'launch_live_beauty'", 
        LinearLayout.class);
    target.launch_live_camera = Utils.findRequiredViewAsType(source, R.id.launch_live_camera, "field 'launch_live_camera'", 
        LinearLayout.class);
    target.launch_live_close = Utils.findRequiredViewAsType(source, R.id.launch_live_close, "field 'launch_live_close'", 
        LinearLayout.class);
    target.live_title = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'live_title'", 
        EditText.class);
    target.live_class = Utils.findRequiredViewAsType(source, R.id.live_class, "field 'live_class'", 
        TextView.class);
    target.setting_goods = Utils.findRequiredViewAsType(source, R.id.setting_goods, "field 'setting_goods'", 
        TextView.class);
    target.startLive = Utils.findRequiredViewAsType(source, R.id.startLive, "field 'startLive'", 
        TextView.class);
    // The preview is bound as the custom CameraSurfaceView class, so the layout must declare that
    // exact view type under this id.
    target.cameraSurfaceview = Utils.findRequiredViewAsType(source, R.id.cameraSurfaceview, "field 'cameraSurfaceview'", 
        CameraSurfaceView.class);
    target.livesurface_container = Utils.findRequiredViewAsType(source, R.id.livesurface_container, "field 'livesurface_container'", 
        RelativeLayout.class);
    target.view_fragment = Utils.findRequiredViewAsType(source, R.id.view_fragment, "field 'view_fragment'", 
        FrameLayout.class);
    target.start_live_gif = Utils.findRequiredViewAsType(source, R.id.start_live_gif, "field 'start_live_gif'", 
        ImageView.class);
    target.close_live_layout = Utils.findRequiredViewAsType(source, R.id.close_live_layout, "field 'close_live_layout'", 
        ConstraintLayout.class);
    target.close_live_time = Utils.findRequiredViewAsType(source, R.id.close_live_time, "field 'close_live_time'", 
        TextView.class);
    target.close_live_watch_numAll = Utils.findRequiredViewAsType(source, R.id.close_live_watch_numAll, "field 'close_live_watch_numAll'", 
        TextView.class);
    target.close_live_back = Utils.findRequiredViewAsType(source, R.id.close_live_back, "field 'close_live_back'", 
        TextView.class);
    target.close_background = Utils.findRequiredViewAsType(source, R.id.close_background, "field 'close_background'", 
        ImageView.class);
  }

  @Override
  public void unbind() {
    LaunchLiveActivity target = this.target;
    // Guards against unbinding twice. Copying the field to a local first lets this.target be
    // cleared before the activity's fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each of the activity's references to its views, so the layout is no longer reachable
    // through these fields.
    target.launch_live = null;
    target.launch_live_beauty = null;
    target.launch_live_camera = null;
    target.launch_live_close = null;
    target.live_title = null;
    target.live_class = null;
    target.setting_goods = null;
    target.startLive = null;
    target.cameraSurfaceview = null;
    target.livesurface_container = null;
    target.view_fragment = null;
    target.start_live_gif = null;
    target.close_live_layout = null;
    target.close_live_time = null;
    target.close_live_watch_numAll = null;
    target.close_live_back = null;
    target.close_background = null;
  }
}
