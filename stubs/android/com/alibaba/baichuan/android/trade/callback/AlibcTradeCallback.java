// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback), not the library's code: written from the app's calls.
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
