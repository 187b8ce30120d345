/*
 * Keeps the App given at construction and supplies it to the app component's factories, along with
 * a new RetrofitHelper built around a given DraranoApi.
 */
package com.drarano.kuaigou.di.module;

import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.api.DraranoApi;

public class AppModule {

    private final App mApplication;
    public AppModule(App application){
        this.mApplication=application;
    }

    App getApp(){
        return mApplication;
    }

    RetrofitHelper createRetrofitHelper(DraranoApi draranoApi){
        return new RetrofitHelper(draranoApi);
    }
}
