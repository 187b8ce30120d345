/*
 * Builds the HTTP stack for the server API. It makes an OkHttpClient with fixed timeouts and a
 * token header, a Retrofit instance over that client with a Gson converter, and the DraranoApi
 * proxy. Each provider takes the previous one's output, so the chain runs from builder to client
 * to Retrofit to API.
 */
package com.drarano.kuaigou.di.module;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.model.http.api.DraranoApi;
import com.drarano.kuaigou.util.PrefsStore;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 功能描述:网络模块类，提供Retrofit、OkHttpClient及接口对象。
 * 服务器地址取自 R.string.server_url，每个请求的请求头带上登录token。
 */
public class NetModule {

    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    OkHttpClient.Builder provideOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        return builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        //请求头添加登录token
                        Request request = chain.request().newBuilder()
                                .header("token", PrefsStore.getToken())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return builder
                .baseUrl(App.getInstance().getString(R.string.server_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    DraranoApi provideDraranoApi(Retrofit retrofit) {
        return retrofit.create(DraranoApi.class);
    }
}
