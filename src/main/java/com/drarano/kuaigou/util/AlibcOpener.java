/*
 * Static helpers that open Alibaba trade pages inside the given activity: openDetail by the
 * "detail" business code for a page object, openUrl by a URL. Both hand the display, taoke and
 * extra parameters to AlibcTrade unchanged, supply new WebViewClient and WebChromeClient
 * instances, and report the outcome through AlibcLogger, with openDetail adding a toast for one
 * failure code.
 */
package com.drarano.kuaigou.util;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

import java.util.Map;

public class AlibcOpener {
    /**
     * activity is final because the failure callback uses it to show a toast.
     */
    public static void openDetail(final Activity activity, AlibcBasePage basePage,AlibcShowParams showParams, AlibcTaokeParams taokeParams,Map<String, String> params) {
        AlibcTrade.openByBizCode(activity, basePage, null, new WebViewClient(), new WebChromeClient(), "detail", showParams, taokeParams,
                params, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult result) {
                        AlibcLogger.i("AlibcTradeUtils", "open detail page success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("AlibcTradeUtils", "code="+code+", msg="+msg);
                        // Only code -1 reaches the user as a toast; every other failure code is
                        // only logged.
                        if (code == -1) {// 唤端失败，失败模式为none的
                            Toast.makeText(activity, "唤端失败，失败模式为none", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public static void openUrl(final Activity activity, String url,AlibcShowParams showParams,AlibcTaokeParams taokeParams,Map<String, String> params) {
        // Unlike openDetail, failures here are logged and never shown to the user.
        AlibcTrade.openByUrl(activity, "", url, null,
                new WebViewClient(), new WebChromeClient(), showParams, taokeParams, params, new
                        AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult result) {
                                AlibcLogger.i("AlibcTradeUtils", "request success");
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                AlibcLogger.e("AlibcTradeUtils", "code="+code+", msg="+msg);
                            }
                        });
    }
}
