package com.drarano.kuaigou.di.module;

import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.api.DraranoApi;

public final class AppModule_ProvideRetrofitHelperFactory
    implements a.a.b_2 {
  private final AppModule module;

  private final javax.a.a_2<DraranoApi> apiProvider;

  public AppModule_ProvideRetrofitHelperFactory(
      AppModule module, javax.a.a_2<DraranoApi> apiProvider) {
    // These asserts run only with assertions enabled. Otherwise a null apiProvider fails later, in
    // get().
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  /**
   * Asks apiProvider for the api on every call and wraps it in a new RetrofitHelper. Whether the
   * api is shared depends on that provider.
   */
  public RetrofitHelper get() {
    return a.a.d_2.a(
        module.createRetrofitHelper(apiProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.b_2<RetrofitHelper> create(
      AppModule module, javax.a.a_2<DraranoApi> apiProvider) {
    return new AppModule_ProvideRetrofitHelperFactory(module, apiProvider);
  }
}
