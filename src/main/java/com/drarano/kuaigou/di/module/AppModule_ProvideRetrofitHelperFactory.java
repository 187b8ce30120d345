/*
 * Builds a RetrofitHelper by pulling a DraranoApi from its provider and passing it to
 * AppModule.createRetrofitHelper. It keeps no result itself. In DaggerAppComponent it is wrapped
 * in DoubleCheck, so the helper and the API behind it are made once.
 */
package com.drarano.kuaigou.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.api.DraranoApi;

public final class AppModule_ProvideRetrofitHelperFactory
    implements Factory<RetrofitHelper> {
  private final AppModule module;

  private final Provider<DraranoApi> apiProvider;

  public AppModule_ProvideRetrofitHelperFactory(
      AppModule module, Provider<DraranoApi> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public RetrofitHelper get() {
    // The API provider is read on every get, before the module runs, so an exception while
    // building the API reaches the caller here.
    return Preconditions.checkNotNull(
        module.createRetrofitHelper(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static Factory<RetrofitHelper> create(
      AppModule module, Provider<DraranoApi> apiProvider) {
    return new AppModule_ProvideRetrofitHelperFactory(module, apiProvider);
  }
}
