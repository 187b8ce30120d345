/*
 * A server reply whose code and message come from the base reply, with a live status payload in
 * data.
 */
package com.seldenex.pangu.bean;

/**
 * Desc: 直播状态结构
 */
public class MNLiveStatusResp extends MNBaseResp {
    public MNStatusDataBean data;

    public MNStatusDataBean getData() {
        return data;
    }

    public void setData(MNStatusDataBean data) {
        this.data = data;
    }
}
