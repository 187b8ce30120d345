// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade.page.AlibcBasePage), not the library's code: written from the app's calls.
package com.alibaba.baichuan.android.trade.page;

/** A Taobao page that can be opened. */
public abstract class AlibcBasePage {
}
