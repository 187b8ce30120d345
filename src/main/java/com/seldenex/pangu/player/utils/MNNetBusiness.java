/*
 * Sends asynchronous HTTP requests through OkHttp and turns JSON replies into Gson objects
 * delivered to an IMNOnRequestListener. enqueueOkHttp builds either a GET with the parameters in
 * the query or a POST with a form body. It sends the request on the shared client and reports back
 * keyed by an integer code: 1 for live info, 2 for deviation, 3 for the time-shift thread. The
 * static client exists only after getInstance() has run and is cleared by release(), so
 * enqueueOkHttp depends on getInstance() being called first. Listener callbacks run on OkHttp's
 * background threads, not the Android main thread.
 */
package com.seldenex.pangu.player.utils;

import com.seldenex.pangu.player.bean.MNRequestConstants;
import com.seldenex.pangu.player.bean.MNTimeShiftBean;
import com.seldenex.pangu.player.listener.IMNOnRequestListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class MNNetBusiness {

    public final static String POST = "POST";
    public final static String GET = "GET";
    private static final String TAG = "MNNetBusiness";
    /**
     * Set together with the client in getInstance() and cleared together in release(); the next
     * getInstance() after release() builds a fresh client.
     */
    private static MNNetBusiness INSTANCE;
    private static OkHttpClient mOkHttpClient;

    public static MNNetBusiness getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MNNetBusiness();
            // Connect, read and write timeouts are each 10 seconds, written as 10 * 1000 ms.
            mOkHttpClient = new OkHttpClient.Builder().connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(10 * 1000, TimeUnit.MILLISECONDS).writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .build();
        }
        return INSTANCE;
    }

    public void release() {
        mOkHttpClient = null;
        INSTANCE = null;
    }


    /**
     * postType must be POST or GET; any other value leaves the builder without a URL, so build()
     * throws before anything is sent. The returned Call lets the caller cancel the request.
     */
    public static <T> Call enqueueOkHttp(final int reqCode, final String url, final HashMap<String, String> mMap,
                                  final Class<T> clazz, final IMNOnRequestListener listener, String postType) {

        Request.Builder builder = new Request.Builder().addHeader("Connection", "keep-alive");
        if (POST.equals(postType)) {
            FormBody.Builder builder1 = new FormBody.Builder();
            if (null != mMap) {
                for (Object key : mMap.keySet()) {
                    // A null map yields an empty form; each value's toString() is taken, so a null
                    // value throws here.
                    builder1.add(key + "", (mMap.get(key)).toString());
                }
            }

            builder = builder.post(builder1.build()).url(url);

        } else if (GET.equals(postType)) {
            builder = builder.url(getGetRequstUrl(url, mMap)).get();
        }

        Request request = builder.build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != listener)
                    listener.onRequestListenerFail(reqCode, e.toString(), "-1");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses reach parsing; any other status closes the response and
                // reports "response fail" with type "-1".
                if (response.isSuccessful()) {
                    String rs = response.body().string();

                    try {
                        JSONObject jsonObject = new JSONObject(rs);
                        // The status comes from "code", falling back to "resultCode"; if neither
                        // is present it stays empty and the request fails below unless the code is
                        // 3.
                        String resultCode = "";
                        if (jsonObject.has("code")) {
                            resultCode = jsonObject.getString("code");
                        } else if (jsonObject.has("resultCode")) {
                            resultCode = jsonObject.getString("resultCode");
                        }
                        String msg = "";
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");
                        }
                        MNLogUtil.all(TAG, "reqCode=" + reqCode + ",url=" + url);
                        MNLogUtil.all(TAG, "reqCode=" + reqCode + ",response=" + rs);
                        // the time-shift thread request (3) is parsed even without a "200" code
                        if (!"200".equals(resultCode) && reqCode != 3) {
                            if (null != listener) {
                                // The server's resultCode is passed as the failure type, so
                                // callers can tell server errors apart from the local "-1"
                                // failures.
                                listener.onRequestListenerFail(reqCode, msg, resultCode);
                            }
                            return;
                        }

                        Object object = new Gson().fromJson(rs.toString(), clazz);

                        if (null != object) {
                            if (null != listener)
                                listener.onRequestListenerSuc(reqCode, object);
                        } else {
                            if (null != listener)
                                listener.onRequestListenerFail(reqCode, "Data Format error", "-1");
                        }

                    } catch (Exception e) {
                        // Malformed JSON and Gson mapping errors both land here and are reported
                        // as "Data Format error" with type "-1".
                        e.printStackTrace();
                        if (null != listener) {
                            listener.onRequestListenerFail(reqCode, "Data Format error", "-1");
                        }
                    }


                } else {
                    response.close();
                    if (null != listener) {
                        listener.onRequestListenerFail(reqCode, "response fail", "-1");
                    }
                }
            }
        });
        return call;
    }

    /**
     * Joins the parameters with '&' as key=value pairs in HashMap iteration order, URL-encoding
     * only the values as UTF-8; e.g. {id=a b} gives url?id=a+b. A null or empty map returns url
     * unchanged.
     */
    private static String getGetRequstUrl(String url, HashMap<String, String> mMap) {
        if (null == mMap || mMap.isEmpty()) return url;
        String getUrl = url;
        try {
            StringBuilder builder = new StringBuilder();
            int i = 0;
            for (String key : mMap.keySet()) {
                if (i > 0) {
                    builder.append("&");
                }
                builder.append(String.format("%s=%s", key, URLEncoder.encode(mMap.get(key), "utf-8")));
                i++;
            }
            getUrl = getUrl + "?" + builder.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            getUrl = null;
        }

        return getUrl;
    }

    /**
     * Builds a new client with default timeouts, separate from the shared one; its interceptor
     * adds three WS_ headers to every request, with url carried in WS_URL.
     */
    public OkHttpClient genericNGBClient(final String url) {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                        Request request = chain.request().newBuilder()
                                .addHeader("WS_URL", url)
                                .addHeader("WS_RETIP_NUM", "3")
                                .addHeader("WS_URL_TYPE", "1")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    /**
     * Sends a GET to a fixed host through a genericNGBClient client, with ip carried in the WS_URL
     * header; the raw Callback gets the response unparsed.
     */
    public void getBestIP(final String ip, Callback callback) {

        Request request = new Request.Builder()
                .url("http://sdkoptedge.chinanetcenter.com")
                .build();

        genericNGBClient(ip).newCall(request).enqueue(callback);
    }

    /**
     * 获取 callback 返回
     *
     * @param request
     */
    public void excuteCall(final Request request, Callback callback) {
        // Does nothing when the shared client is missing, either before getInstance() or after
        // release(), and callback is then never invoked.
        if (mOkHttpClient != null) {
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(callback);
        }
    }

    /**
     * Request code 1; mLiveId is sent as the id query parameter of a GET.
     */
    public <T> void getLiveInfo(final Class<T> clazz, final IMNOnRequestListener listener, String mLiveId) {
        HashMap<String, String> map = new HashMap<>();
        MNLogUtil.i(TAG,"getLiveInfo.id="+mLiveId);
        map.put("id", mLiveId);

        enqueueOkHttp(1, MNRequestConstants.URL_GET_INFO, map,clazz, listener, MNNetBusiness.GET);
    }

    /**
     * Request code 3, which enqueueOkHttp parses into clazz even without a "200" code; no query
     * parameters are appended to url.
     */
    public void getTimeShiftThread(final Class<MNTimeShiftBean> clazz, String url, IMNOnRequestListener listener){

        enqueueOkHttp(3,url,null,clazz,
                listener,MNNetBusiness.GET);
    }

    /**
     * Request code 2: a GET with no parameters, reported to listener under that code.
     */
    public <T> void getTimeDeviation(Class<T> clazz,IMNOnRequestListener listener) {
        enqueueOkHttp(2, MNRequestConstants.URL_GET_DEVIATION, null, clazz, listener,GET);
    }
}
