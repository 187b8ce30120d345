package com.drarano.kuaigou.di.module;

import android.app.Activity;

public final class FragmentModule_ProvideActivityFactory
    implements a.a.b_2 {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    assert module != null;
    this.module = module;
  }

  public Activity get() {
    return a.a.d_2.a(
        module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.b_2<Activity> create(FragmentModule module) {
    return new FragmentModule_ProvideActivityFactory(module);
  }
}
