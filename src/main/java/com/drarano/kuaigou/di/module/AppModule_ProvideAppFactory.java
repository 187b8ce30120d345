package com.drarano.kuaigou.di.module;

import com.drarano.kuaigou.app.App;

public final class AppModule_ProvideAppFactory implements a.a.b_2 {
  private final AppModule module;

  public AppModule_ProvideAppFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public App get() {
    return a.a.d_2.a(module.getApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.b_2<App> create(AppModule module) {
    return new AppModule_ProvideAppFactory(module);
  }
}
