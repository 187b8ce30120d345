package com.drarano.kuaigou.di.module;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements a.a.b_2 {
  private final NetModule module;

  private final javax.a.a_2<OkHttpClient.Builder> builderProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module, javax.a.a_2<OkHttpClient.Builder> builderProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  /**
   * Each call asks builderProvider for a builder before calling provideOkHttpClient.
   * DaggerAppComponent wires that provider from NetModule_ProvideOkHttpClientBuilderFactory.
   */
  public OkHttpClient get() {
    return a.a.d_2.a(
        module.provideOkHttpClient(builderProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.b_2<OkHttpClient> create(
      NetModule module, javax.a.a_2<OkHttpClient.Builder> builderProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, builderProvider);
  }
}
