// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType), not the library's code: written from the app's calls.
package com.alibaba.baichuan.trade.biz.applink.adapter;

/** What happens when the Taobao client cannot be opened. */
public enum AlibcFailModeType {
    AlibcNativeFailModeNONE, AlibcNativeFailModeJumpH5, AlibcNativeFailModeJumpDOWNLOAD, AlibcNativeFailModeJumpBROWER
}
