// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade.AlibcTrade), not the library's code: written from the app's calls.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

/**
 * Opening a Taobao page completes no purchase here: there is no Taobao client on this device.
 * The page or URL asked for is kept (getLastPage / getLastUrl) and the callback answers, on the
 * main thread, with a failure: code -1 when the fail mode is AlibcNativeFailModeNONE (nothing
 * else is tried), otherwise code -2; the message is "no Taobao client".
 */
public class AlibcTrade {

    public static final String NO_CLIENT = "no Taobao client";

    private static AlibcBasePage lastPage;
    private static String lastUrl;

    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView, WebViewClient webViewClient,
                                    WebChromeClient webChromeClient, String bizCode, AlibcShowParams showParams,
                                    AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        lastPage = page;
        lastUrl = null;
        return fail(showParams, callback);
    }

    public static int openByUrl(Activity activity, String identity, String url, WebView webView, WebViewClient webViewClient,
                                WebChromeClient webChromeClient, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        lastPage = null;
        lastUrl = url;
        return fail(showParams, callback);
    }

    public static AlibcBasePage getLastPage() {
        return lastPage;
    }

    public static String getLastUrl() {
        return lastUrl;
    }

    private static int fail(AlibcShowParams showParams, final AlibcTradeCallback callback) {
        final int code = showParams != null && showParams.getNativeOpenFailedMode() == AlibcFailModeType.AlibcNativeFailModeNONE ? -1 : -2;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(code, NO_CLIENT);
                }
            });
        }
        return code;
    }
}
