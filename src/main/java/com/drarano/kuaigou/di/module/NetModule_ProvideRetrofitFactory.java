package com.drarano.kuaigou.di.module;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitFactory implements a.a.b_2 {
  private final NetModule module;

  private final javax.a.a_2<Retrofit.Builder> retrofitBuilderProvider;

  private final javax.a.a_2<OkHttpClient> okHttpClientProvider;

  /**
   * All three arguments are asserted non-null. This happens only with assertions enabled, so a
   * null otherwise surfaces in get().
   */
  public NetModule_ProvideRetrofitFactory(
      NetModule module,
      javax.a.a_2<Retrofit.Builder> retrofitBuilderProvider,
      javax.a.a_2<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public Retrofit get() {
    // Java evaluates arguments left to right, so the Retrofit.Builder is fetched before the
    // OkHttpClient. Both providers are read again on every call.
    return a.a.d_2.a(
        module.provideRetrofit(retrofitBuilderProvider.b(), okHttpClientProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.b_2<Retrofit> create(
      NetModule module,
      javax.a.a_2<Retrofit.Builder> retrofitBuilderProvider,
      javax.a.a_2<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideRetrofitFactory(module, retrofitBuilderProvider, okHttpClientProvider);
  }
}
