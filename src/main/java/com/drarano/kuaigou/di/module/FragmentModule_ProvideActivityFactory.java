/*
 * Adapts FragmentModule to a Factory of Activity; each get asks the module afresh.
 */
package com.drarano.kuaigou.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Activity;

public final class FragmentModule_ProvideActivityFactory
    implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    assert module != null;
    this.module = module;
  }

  public Activity get() {
    // For example, if the fragment is not yet attached, getActivity returns null and this throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static Factory<Activity> create(FragmentModule module) {
    return new FragmentModule_ProvideActivityFactory(module);
  }
}
