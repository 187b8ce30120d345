/*
 * Supplies a Retrofit.Builder from NetModule, taking no inputs; the Retrofit factory combines it
 * with an OkHttpClient.
 */
package com.drarano.kuaigou.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetModule module;

  public NetModule_ProvideRetrofitBuilderFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  public Retrofit.Builder get() {
    // Each get asks the module afresh and fails with NullPointerException if the module returns
    // null.
    return Preconditions.checkNotNull(
        module.provideRetrofitBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static Factory<Retrofit.Builder> create(NetModule module) {
    return new NetModule_ProvideRetrofitBuilderFactory(module);
  }
}
