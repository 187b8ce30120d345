// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams), not the library's code: written from the app's calls.
package com.alibaba.baichuan.trade.biz.core.taoke;

/** Taobao affiliate parameters. */
public class AlibcTaokeParams {

    public String pid;
    public String unionId;
    public String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
