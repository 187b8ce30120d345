package com.drarano.kuaigou.di.module;

import android.app.Activity;

/**
 * Keeps no copy of the Activity. Every get() asks module.getActivity() again, so a changed module
 * value is seen at once.
 */
public final class ActivityModule_ProvideActivityFactory implements a.a.b_2 {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public Activity get() {
    return a.a.d_2.a(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.b_2<Activity> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }
}
