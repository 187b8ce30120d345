/*
 * Builds the application-wide object graph from an AppModule and a NetModule, and exposes one
 * RetrofitHelper through provideRetrofitHelper. The Builder checks the modules and hands them to
 * the constructor. The constructor calls initialize once to link one caching provider per type,
 * each built on the providers of its inputs. Nothing is created at build time: the first
 * provideRetrofitHelper call pulls the whole chain, and later calls return the same cached
 * objects.
 */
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements HttpModule {
  private Provider<App> appProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<DraranoApi> draranoApiProvider;

  private Provider<RetrofitHelper> retrofitHelperProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory receives the providers it depends on as constructor
   * arguments, so those fields must already be assigned, and moving a line above its inputs would
   * pass null. Every factory is wrapped in DoubleCheck.provider, so each type is made at most once
   * per component, on its first get.
   */
  private void initialize(final Builder builder) {
    this.appProvider =
        DoubleCheck.provider(AppModule_ProvideAppFactory.create(builder.appModule));
    this.retrofitBuilderProvider =
        DoubleCheck.provider(NetModule_ProvideRetrofitBuilderFactory.create(builder.netModule));
    this.okHttpBuilderProvider =
        DoubleCheck.provider(NetModule_ProvideOkHttpClientBuilderFactory.create(builder.netModule));
    // The chain is OkHttpClient.Builder, then OkHttpClient, then Retrofit (with the
    // Retrofit.Builder), then DraranoApi, then RetrofitHelper.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(builder.netModule, okHttpBuilderProvider));
    this.retrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(
                builder.netModule, retrofitBuilderProvider, okHttpClientProvider));
    this.draranoApiProvider =
        DoubleCheck.provider(NetModule_ProvideDraranoApiFactory.create(builder.netModule, retrofitProvider));
    this.retrofitHelperProvider =
        DoubleCheck.provider(AppModule_ProvideRetrofitHelperFactory.create(builder.appModule, draranoApiProvider));
  }

  @Override
  public RetrofitHelper provideRetrofitHelper() {
    // The first call triggers the whole chain, and every later call returns that same
    // RetrofitHelper instance.
    return retrofitHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {}

    public HttpModule build() {
      // An AppModule must be set explicitly, while a missing NetModule is replaced by a new
      // default instance.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected here with a NullPointerException, so build only has to check for a module
      // that was never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
