package com.seldenex.pangu.listener;

import com.seldenex.pangu.bean.MNLiveDataBean;

/**
 * Desc: 创建直播的回调
 */
public interface IMNCreateLiveCallback {
    //创建成功，返回直播的基本信息
    void onLiveCreatedSuccess(MNLiveDataBean liveData);
    //创建失败，返回报错原因
    void onLiveCreatedFailed(String code, String msg);
}
