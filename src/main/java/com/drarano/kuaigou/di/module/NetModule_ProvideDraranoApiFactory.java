/*
 * Turns a Retrofit from its provider into a DraranoApi through NetModule.provideDraranoApi,
 * rejecting a null result. In the app component it sits between the Retrofit provider and the
 * RetrofitHelper factory.
 */
package com.drarano.kuaigou.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.drarano.kuaigou.model.http.api.DraranoApi;

import retrofit2.Retrofit;

public final class NetModule_ProvideDraranoApiFactory implements Factory<DraranoApi> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideDraranoApiFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public DraranoApi get() {
    // In DaggerAppComponent the Retrofit provider is cached, so repeated gets reuse one Retrofit
    // even if this factory is called again.
    return Preconditions.checkNotNull(
        module.provideDraranoApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static Factory<DraranoApi> create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideDraranoApiFactory(module, retrofitProvider);
  }
}
