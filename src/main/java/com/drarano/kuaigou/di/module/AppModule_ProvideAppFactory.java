/*
 * Exposes AppModule's App as a Factory. Each get reads it from the module and throws
 * NullPointerException if the module was built with a null App.
 */
package com.drarano.kuaigou.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.drarano.kuaigou.app.App;

public final class AppModule_ProvideAppFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideAppFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public App get() {
    return Preconditions.checkNotNull(module.getApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static Factory<App> create(AppModule module) {
    return new AppModule_ProvideAppFactory(module);
  }
}
