/*
 * Butterknife binding for SplashActivity: the constructor finds each view by id in source and
 * casts it into the activity's fields, throwing if a view is missing or has the wrong type. unbind
 * nulls those fields and drops the target, so a second call throws IllegalStateException.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.kuaigou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.navigation_vp = Utils.findRequiredViewAsType(source, R.id.navigation_vp, "field 'navigation_vp'", ViewPager.class);
    target.cImg_one = Utils.findRequiredViewAsType(source, R.id.cImg_one, "field 'cImg_one'", CircleImageView.class);
    target.cImg_two = Utils.findRequiredViewAsType(source, R.id.cImg_two, "field 'cImg_two'", CircleImageView.class);
    target.cImg_three = Utils.findRequiredViewAsType(source, R.id.cImg_three, "field 'cImg_three'", CircleImageView.class);
    target.rl_guide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rl_guide'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // The null target doubles as the already-unbound marker that is set just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_vp = null;
    target.cImg_one = null;
    target.cImg_two = null;
    target.cImg_three = null;
    target.rl_guide = null;
  }
}
