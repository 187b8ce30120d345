/*
 * Supplies an OkHttpClient.Builder from NetModule, with no inputs of its own. In the app
 * component, the OkHttpClient factory reads it through a provider.
 */
package com.drarano.kuaigou.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetModule module;

  public NetModule_ProvideOkHttpClientBuilderFactory(NetModule module){
    assert module != null;
    this.module = module;
  }

    /**
     * 功能描述: get()方法，用于返回实际的依赖对象
     */
  public OkHttpClient.Builder get() {
    // Each call asks the module again; any single-instance behaviour comes from the DoubleCheck
    // wrapper around this factory.
    return Preconditions.checkNotNull(
        module.provideOkHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static Factory<OkHttpClient.Builder> create(NetModule module) {
    return new NetModule_ProvideOkHttpClientBuilderFactory(module);
  }
}
