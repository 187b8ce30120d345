package com.drarano.kuaigou.di.module;

import com.drarano.kuaigou.model.http.api.DraranoApi;

import retrofit2.Retrofit;

public final class NetModule_ProvideDraranoApiFactory implements a.a.b_2 {
  private final NetModule module;

  private final javax.a.a_2<Retrofit> retrofitProvider;

  public NetModule_ProvideDraranoApiFactory(
      NetModule module, javax.a.a_2<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The api is made from whatever Retrofit retrofitProvider returns at call time. This factory
   * does not cache the Retrofit.
   */
  public DraranoApi get() {
    return a.a.d_2.a(
        module.provideDraranoApi(retrofitProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.b_2<DraranoApi> create(
      NetModule module, javax.a.a_2<Retrofit> retrofitProvider) {
    return new NetModule_ProvideDraranoApiFactory(module, retrofitProvider);
  }
}
