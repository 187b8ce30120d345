/*
 * Adapts an OkHttp callback into typed results: the response body is read as text, parsed with
 * Gson into the class given to the constructor, and handed to onSuccess. Network errors, empty
 * bodies and unparseable bodies go to onFailed. OkHttp calls onFailure and onResponse off the main
 * thread, so each result is posted to a main-looper handler before subclasses see it.
 */
package com.seldenex.pangu.listener;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Desc: 请求返回回调的封装
 */
public abstract class IMNOkResponseListener<T> implements Callback {

    /**
     * Shared by all instances and bound to the main looper when the class loads.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    protected final Gson gson = new Gson();
    protected Class<T> clazz;
    protected T object = null;

    public abstract void onSuccess(T object);

    public abstract void onFailed(Call call, IOException e, String errorMsg);

    public IMNOkResponseListener(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        Log.e("bacerror2","e:"+e.getMessage());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailed(call, e, null);
            }
        });
    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        // The body can be read only once, and string() consumes it.
        final String json = response.body().string();
        if (TextUtils.isEmpty(json)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The errorMsg here is the empty body text, not a description.
                    onFailed(null, null, json);
                }
            });
            return;
        }
        try {
            Log.e("vivi","json:"+json);
            // The body's own code is not checked here, so any parseable reply reaches onSuccess,
            // whether or not its code is 200.
            object = gson.fromJson(json, clazz);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(object);
                }
            });
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.i("bacerror2","json:"+json+",,"+e.getMessage());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The raw body text is passed as errorMsg so the caller can inspect it.
                    onFailed(null, null, json);
                }
            });
        }

    }
}
