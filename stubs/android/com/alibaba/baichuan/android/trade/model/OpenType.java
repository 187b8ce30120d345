// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade.model.OpenType), not the library's code: written from the app's calls.
package com.alibaba.baichuan.android.trade.model;

/** How a page is opened: by the Taobao client or as a web page. */
public enum OpenType {
    Auto, Native, H5
}
