/*
 * Produces an OkHttpClient by reading a builder from its provider and passing it to
 * NetModule.provideOkHttpClient. Its output feeds the Retrofit factory.
 */
package com.drarano.kuaigou.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module, Provider<OkHttpClient.Builder> builderProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  public OkHttpClient get() {
    // The builder provider is read first, so the builder exists before the module runs. A null
    // client from the module raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static Factory<OkHttpClient> create(
      NetModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, builderProvider);
  }
}
