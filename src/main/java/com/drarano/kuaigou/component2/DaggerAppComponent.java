package com.drarano.kuaigou.component2;

import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.di.module.AppModule;
import com.drarano.kuaigou.di.module.AppModule_ProvideAppFactory;
import com.drarano.kuaigou.di.module.AppModule_ProvideRetrofitHelperFactory;
import com.drarano.kuaigou.di.module.NetModule;
import com.drarano.kuaigou.di.module.NetModule_ProvideDraranoApiFactory;
import com.drarano.kuaigou.di.module.NetModule_ProvideOkHttpClientBuilderFactory;
import com.drarano.kuaigou.di.module.NetModule_ProvideOkHttpClientFactory;
import com.drarano.kuaigou.di.module.NetModule_ProvideRetrofitBuilderFactory;
import com.drarano.kuaigou.di.module.NetModule_ProvideRetrofitFactory;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.api.DraranoApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds one provider per object in the network chain, from OkHttpClient.Builder up to
 * RetrofitHelper. Callers reach them only through provideRetrofitHelper().
 */
public final class DaggerAppComponent implements AppComponent {
  private javax.a.a_2<App> appProvider;

  private javax.a.a_2<Retrofit.Builder> retrofitBuilderProvider;

  private javax.a.a_2<OkHttpClient.Builder> okHttpBuilderProvider;

  private javax.a.a_2<OkHttpClient> okHttpClientProvider;

  private javax.a.a_2<Retrofit> retrofitProvider;

  private javax.a.a_2<DraranoApi> draranoApiProvider;

  private javax.a.a_2<RetrofitHelper> retrofitHelperProvider;

  private DaggerAppComponent(Builder builder) {
    // The assert runs only when assertions are enabled. Without them, a null builder fails on
    // builder.appModule inside initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. A provider field must be assigned before it is passed on, because fields start
   * as null and each factory asserts its provider arguments are non-null.
   */
  private void initialize(final Builder builder) {
    this.appProvider =
        a.a.a_2.a(AppModule_ProvideAppFactory.create(builder.appModule));
    this.retrofitBuilderProvider =
        a.a.a_2.a(NetModule_ProvideRetrofitBuilderFactory.create(builder.netModule));
    this.okHttpBuilderProvider =
        a.a.a_2.a(NetModule_ProvideOkHttpClientBuilderFactory.create(builder.netModule));
    // The chain is OkHttpClient.Builder, then OkHttpClient, then Retrofit (with the
    // Retrofit.Builder), then DraranoApi, then RetrofitHelper.
    this.okHttpClientProvider =
        a.a.a_2.a(
            NetModule_ProvideOkHttpClientFactory.create(builder.netModule, okHttpBuilderProvider));
    this.retrofitProvider =
        a.a.a_2.a(
            NetModule_ProvideRetrofitFactory.create(
                builder.netModule, retrofitBuilderProvider, okHttpClientProvider));
    this.draranoApiProvider =
        a.a.a_2.a(NetModule_ProvideDraranoApiFactory.create(builder.netModule, retrofitProvider));
    this.retrofitHelperProvider =
        a.a.a_2.a(AppModule_ProvideRetrofitHelperFactory.create(builder.appModule, draranoApiProvider));
  }

  @Override
  public RetrofitHelper provideRetrofitHelper() {
    // The value comes from the provider built last in initialize, so the whole chain is reached
    // through this call.
    return retrofitHelperProvider.b();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {}

    /**
     * AppModule is required. NetModule falls back to a new default instance.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        // The default is stored on the builder, so a second build() reuses the same NetModule.
        this.netModule = new NetModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = a.a.d_2.a(appModule);
      return this;
    }

    public Builder setNetModule(NetModule netModule) {
      this.netModule = a.a.d_2.a(netModule);
      return this;
    }
  }
}
