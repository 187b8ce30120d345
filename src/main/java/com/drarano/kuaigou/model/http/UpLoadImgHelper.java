/*
 * Builds one Retrofit instance on first use and shares it through a static field. It uses an
 * OkHttp client with a 10-second connect timeout and a Gson converter, and DraranoApi proxies are
 * created from it.
 */
package com.drarano.kuaigou.model.http;

import com.drarano.kuaigou.model.http.api.DraranoApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpLoadImgHelper {
    private static Retrofit retrofit;//Retrofit

    /**
     * Seconds, applied only to the connect timeout; the client's other timeouts keep OkHttp's
     * defaults.
     */
    private static final int DEFAULT_TIMEOUT = 10;//默认超时时间10秒

    /**
     * 获取retrofit对象
     * @return Retrofit
     */
    private static Retrofit getApiRetrofit() {
        if(retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //设置超时时间
            builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

            retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl("http://open.videocloud.example/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * 获取MontnetsApi对象
     * @return DraranoApi
     */
    private static DraranoApi getApiService(){
        // Creates a new proxy on each call, all backed by the one cached Retrofit.
        return getApiRetrofit().create(DraranoApi.class);
    }
}
