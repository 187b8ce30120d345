// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.trade.biz.context.AlibcTradeResult), not the library's code: written from the app's calls.
package com.alibaba.baichuan.trade.biz.context;

/** The result of a completed trade (the stand-in completes none). */
public class AlibcTradeResult {
}
