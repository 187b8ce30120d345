package com.drarano.kuaigou.di.module;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitBuilderFactory implements a.a.b_2 {
  private final NetModule module;

  public NetModule_ProvideRetrofitBuilderFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  public Retrofit.Builder get() {
    // Each call asks the module for a Retrofit.Builder again. No builder is kept in this factory
    // between calls.
    return a.a.d_2.a(
        module.provideRetrofitBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.b_2<Retrofit.Builder> create(NetModule module) {
    return new NetModule_ProvideRetrofitBuilderFactory(module);
  }
}
